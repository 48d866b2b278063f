/*
 * Compose content for a simple message dialog: a white rounded card with the centered bold message
 * and a single OK button below it. Tapping the button calls dismissAllowingStateLoss on the passed
 * ComposeContentFragment. When no fragment is given, the tap does nothing because the dismiss
 * lambda uses a safe call.
 */
package app.party2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composed.clickAction
import app.ui.theme.TextColor
import app.ui.theme.ThemeColors

object MessageDialog {

    @JvmStatic
    @Composable
    fun MessageDialogContent(
        message: String = "",
        fragment: ComposeContentFragment? = null
    ) {
        // The card is 310dp wide and the message is 264dp wide, so centering leaves 23dp of space
        // on each side of the text.
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(20.dp))
                .width(310.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = message,
                modifier = Modifier
                    .padding(top = 31.dp)
                    .width(264.dp),
                color = TextColor,
                fontSize = 17.sp,
                fontWeight = FontWeight.W800,
                textAlign = TextAlign.Center
            )
            // remember keyed on fragment keeps the same lambda across recompositions and builds a
            // new one only when a different fragment instance is passed.
            val dismiss: () -> Unit = remember(fragment) { { fragment?.dismissAllowingStateLoss() } }
            // The corner radius is 28dp and half the 54dp height is 27dp, so the button's ends
            // render as full semicircles.
            Box(
                modifier = Modifier
                    .padding(top = 27.dp, bottom = 24.dp)
                    .width(178.dp)
                    .height(54.dp)
                    .clickAction(dismiss)
                    .background(ThemeColors.Primary, RoundedCornerShape(28.dp))
            ) {
                Text(
                    text = "OK",
                    modifier = Modifier.align(Alignment.Center),
                    color = TextColor,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Thin,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

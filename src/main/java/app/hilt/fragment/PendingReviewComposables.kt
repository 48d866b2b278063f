/*
 * Draws the photo verification pending-review card: a white rounded column with a bold title, a
 * centered explanatory message and an OK button. The button closes the given dialog fragment,
 * allowing state loss. When no fragment is passed, the button's click does nothing.
 */
package app.hilt.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ThemeColors

object PendingReviewComposables {

    /**
     * fragment is the dialog that OK closes. It defaults to null, so the screen can be composed
     * without a host, and a click then only evaluates a null-safe call.
     */
    @Composable
    fun PendingReviewScreen(fragment: PhotoVerificationFragment? = null) {
        val context = LocalContext.current
        // Background comes before padding so the white rounded shape covers the 24dp padded area
        // as well; with the order reversed, the padding would stay transparent around a smaller
        // white box.
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(20.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The column aligns children to Start, so each child centers itself with its own align
            // modifier.
            Text(
                text = "Photo verification under review",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = ThemeColors.Tertiary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "We are currently reviewing your photo and will get back to you shortly!",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(start = 7.dp, top = 12.dp, end = 7.dp),
                color = ThemeColors.TertiaryContainer,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            // remember keyed on fragment keeps one click lambda across recompositions and builds a
            // new one only when a different fragment is passed. dismissAllowingStateLoss closes
            // the dialog even after the host has saved its state, where a plain dismiss would
            // throw.
            Button(
                onClick = remember(fragment) { { fragment?.dismissAllowingStateLoss() } },
                modifier = Modifier
                    .padding(top = 22.dp)
                    .width(178.dp)
                    .height(54.dp)
                    .align(Alignment.CenterHorizontally),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ThemeColors.Primary,
                    contentColor = ThemeColors.Tertiary
                ),
                content = OkButtonComposables.OK_BUTTON
            )
        }
    }
}

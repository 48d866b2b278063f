/*
 * Draws the announcement card: a fixed 310 dp white column with 20 dp rounded corners holding a
 * bold title, the announcement body, and a pill-shaped OK button. The only behaviour is the
 * button's click, which dismisses the given dialog while allowing state loss. With no dialog
 * passed, as in the defaults, the click does nothing.
 */
package app.party.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.BaseDialogFragment
import app.ui.composed.clickAction
import app.ui.theme.ThemeColors

@Composable
fun showAnnouncement(
    announcement: String = "",
    dialog: BaseDialogFragment? = null
) {

    Column(
        modifier = Modifier
            .width(310.dp)
            .wrapContentHeight()
            .background(Color.White, RoundedCornerShape(20.dp))
    ) {
        Text(
            text = "Announcement",
            modifier = Modifier.padding(top = 24.dp).align(Alignment.CenterHorizontally),
            color = ThemeColors.Tertiary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        // The body wraps and is centered line by line. With the default empty string it shows no
        // text and leaves only its 12 dp top padding.
        Text(
            text = announcement,
            modifier = Modifier.padding(top = 12.dp).align(Alignment.CenterHorizontally),
            color = Color(0xFF909093),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            fontSize = 15.sp
        )
        // The click modifier comes after padding and sizing, so the tappable area is the 178 by 54
        // dp pill and not the 22 and 24 dp gaps around it.
        Box(
            modifier = Modifier
                .padding(top = 22.dp, bottom = 24.dp)
                .width(178.dp)
                .height(54.dp)
                .align(Alignment.CenterHorizontally)
                .clickAction {
                    // Uses dismissAllowingStateLoss, so a tap after the host has saved its state
                    // does not throw as dismiss() would.
                    dialog?.dismissAllowingStateLoss()
                }
                .background(ThemeColors.Primary, RoundedCornerShape(28.dp)),
            contentAlignment = Alignment.Center
        ) {
            Text("OK",
                modifier = Modifier,
                fontSize = 19.sp,
                fontWeight = FontWeight.SemiBold,
                color = ThemeColors.Tertiary,
            )
        }
    }
}

/*
 * Builds the body of a confirm-cancel-follow dialog as a white rounded card with a title, an
 * optional second line and two SubmitButtons side by side. The hosting ContentDialogFragment
 * drives it: its dismissible flag picks the layout, and its onDismiss callback runs only from the
 * second button. A null dialog is treated as dismissible, and both buttons then do nothing.
 */
package app.party.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ThemeColors

@Composable
fun CancelFollowDialog(dialog: ContentDialogFragment?) {
    val dismissible = dialog?.dismissible ?: true

    // The card is 310dp wide, and the buttons need 127.5 + 15 + 127.5 = 270dp of it.
    Column(Modifier.background(Color.White, RoundedCornerShape(20.dp)).width(310.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = "Cancel following this room?",
            modifier = Modifier.padding(top = if(dismissible) 22.dp else 35.dp),
            color = ThemeColors.Tertiary, fontSize = 18.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
        // The subtitle shows only when dismissible; without it the title (35dp) and buttons
        // (25.5dp) get more top padding.
        if(dismissible) Text(text = "moreover, you are no longer the room admin", Modifier.padding(top = (21/2f).dp).width(241.dp), color = ThemeColors.TertiaryContainer, fontSize = 15.sp, textAlign = TextAlign.Center)

        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            SubmitButton(Modifier.padding(top = if(dismissible) 22.dp else (51/2f).dp, bottom = 24.dp).width((255/2f).dp).height(54.dp),
                false, onSubmit = { dialog?.dismissAllowingStateLoss() })
            // Runs the dialog's callback before closing it, so the callback sees a fragment that
            // is still showing.
            SubmitButton(Modifier.padding(start = 15.dp, top = if(dismissible) 22.dp else (51/2f).dp, bottom = 24.dp).width((255/2f).dp).height(54.dp),
                true, onSubmit = {
                    dialog?.onDismiss?.invoke()
                    dialog?.dismissAllowingStateLoss()
                }
                )
        }
    }
}

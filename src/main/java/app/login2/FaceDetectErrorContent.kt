/*
 * Draws the content of the failed face-check dialog: a white rounded card with an image, a title,
 * an explanation and a Reload button, plus a close icon in the corner. Both controls act on the
 * FaceDetectDialog passed in. When that is null, as in a preview, the button still logs its event
 * but calls nothing.
 */
package app.login2

import analyse.EventBuilder
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.app.R
import app.ui.composed.noRippleClickable
import app.ui.theme.ThemeColors

/**
 * `dialog` supplies the logged source, the reload callback and the dismissal. With the default
 * null, every `dialog?.` call below is skipped.
 */
@Composable
fun FaceDetectErrorContent(dialog: FaceDetectDialog? = null) {
    val context = LocalContext.current
    // The Box lets the close icon be aligned over the card's top-right corner. The icon is
    // declared after the Column, so it draws on top of it.
    Box {
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(20.dp))
                .padding(17.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painter = painterResource(R.drawable.face_detect_error), contentDescription = "")
            Text(
                "Uploading failed",
                color = ThemeColors.TextPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                "It looks like this photo doesn't show your face, your photo must show your face",
                modifier = Modifier
                    .width(264.dp)
                    .padding(top = 12.dp),
                color = Color(0xFF909093),
                textAlign = TextAlign.Center
            )
            // On click, logs a "photo" event with action "reload_photo", type "avatar" and the
            // dialog's source (null when no dialog is given). It then runs onReload before
            // dismissing, so the callback executes while the fragment is still attached. Dismissal
            // allows state loss, so it does not throw if state was already saved.
            Button(
                onClick = {
                    val s = dialog?.source
                    val event = EventBuilder("photo")
                    event.putString("action", "reload_photo")
                    event.putString("type", "avatar")
                    event.putString("source", s)
                    event.send()
                    dialog?.onReload?.invoke()
                    dialog?.dismissAllowingStateLoss()
                },
                modifier = Modifier
                    .padding(top = 22.dp, bottom = 12.dp)
                    .width(178.dp)
                    .height(54.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.Accent, contentColor = ThemeColors.TextPrimary)
            ) {
                Text(text = "Reload")
            }
        }
        // The close icon only dismisses. It logs no event and does not call onReload.
        Image(
            painter = painterResource(R.drawable.close_icon),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(12.dp)
                .noRippleClickable { dialog?.dismissAllowingStateLoss() }
        )
    }
}

/*
 * Renders a text system message as a white rounded card up to 287dp wide. The body goes through
 * LinkifyText, so links inside it open on tap. An optional button row sits below a thin divider
 * and routes to the button's jump_route. A button tap also logs an "admin_im" event with the same
 * fields as the image bubble, except that the label check uses the button's route.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import analyse.EventBuilder
import app.files.JsonUtils
import app.route.RouteUri
import app.di.AppState
import app.ui.composed.ClickModifierUtils
import com.zenretix.nearby.app.im.official.SystemMessage

@Composable
fun showTextMessage(
    modifier: Modifier = Modifier,
    msg: SystemMessage = SystemMessage()
) {
    Column(
        modifier = modifier.padding(bottom = 17.dp)
            .widthIn(0.dp, 287.dp)
            .background(Color.White, RoundedCornerShape(10.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Shows text_msg when it is non-null and non-empty, and otherwise shows title. For
        // example, a text_msg of "" falls back to the title.
        val title: String = msg.text_msg?.takeIf { it.isNotEmpty() } ?: msg.title
        LinkifyText(
            text = title,
            modifier = Modifier.padding(15.dp),
            color = Color(0xFF121212),
            fontWeight = FontWeight.Normal,
            fontSize = 17.sp,
            textAlign = TextAlign.Center
        )
        // The button row is drawn only when content is present and non-empty. A null button or
        // null content gives null == true, which is false.
        if (msg.button?.content?.isNotEmpty() == true) {
            Divider(
                modifier = Modifier.fillMaxWidth().height(0.5.dp),
                color = Color(0xFFECEDF1)
            )
            // The "" fallback turns the nullable content into a non-null String for Text.
            val text: String = msg.button?.content?.takeIf { it.isNotEmpty() } ?: ""
            Text(
                text = text,
                modifier = ClickModifierUtils.withClick(
                    Modifier.fillMaxWidth().padding(
                        top = 11.dp, bottom = 11.dp
                    )
                ) {
                    // A missing button route becomes "", and that empty string is still passed to
                    // RouteUri.buildUri.
                    val jumpRoute: String = msg.button?.jump_route ?: ""
                    RouteUri.buildUri(jumpRoute).start(null)
                    val b = EventBuilder("admin_im")
                    b.putString("action", "click_IM_msg")
                    b.putBoolean(
                        "in_background",
                        !AppState.isForeground
                    )
                    b.putString("msg_json", JsonUtils.toJson(msg))
                    // Checks the button's route, not msg.jump_route. A missing button or route
                    // gives null == true, which is false, so msg.label is logged.
                    val label = if (msg.button?.jump_route?.contains("daily_first_visitor") == true) {
                        "daily_first_visitor"
                    } else {
                        msg.label
                    }
                    b.putString("label", label)
                    b.putBoolean("is_from_skynet", msg.is_from_skynet);
                    b.putString("admin_id", msg.admin_id)
                    b.track()
                },
                color = Color(0xFFFDB004),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }
    }
}

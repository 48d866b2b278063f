/*
 * Draws a system message as a white rounded card at most 287dp wide, with a cropped header image,
 * an optional centered title and body, and a footer button. The footer appears only when the
 * message has a button with non-empty text. Tapping the footer opens the button's jump route
 * through RouteUri and then tracks an "admin_im" click event that carries the whole message as
 * JSON. Title, body and button are each left out when their text is empty, so the card holds only
 * the parts that have content.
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.largeImageUrl
import app.route.RouteUri
import analyse.EventBuilder
import app.files.JsonUtils
import app.di.AppState
import app.ui.composed.noRippleClickable
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.nearby.app.im.official.SystemMessage

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SystemMessageItem(
    modifier: Modifier = Modifier,
    message: SystemMessage = SystemMessage()
) {
    // The background shape only paints the corners and does not clip the children, which is why
    // the image below clips its own top corners.
    Column(
        modifier = modifier
            .padding(
                bottom = 17.dp
            )
            .widthIn(min = 0.dp, max = 287.dp)
            .background(
                Color.White,
                RoundedCornerShape(10.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The image is drawn whatever pic holds; its fixed 161dp height with Crop keeps every
        // card's header the same size.
        GlideImage(
            modifier = Modifier
                .fillMaxWidth()
                .height(161.dp)
                .clip(
                    RoundedCornerShape(
                        topStart = 10.dp,
                        topEnd = 10.dp
                    )
                ),
            model = message.pic.largeImageUrl(),
            contentDescription = "",
            contentScale = ContentScale.Crop
        )

        // An empty title removes the row and its 12dp top padding.
        if (message.title.isNotEmpty()) {
            ChatText(
                message.title,
                Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 12.dp,
                    ),
                Color(0xFF141C2F),
                FontWeight.Medium,
                17.sp,
                TextAlign.Center
            )
        }
        if (message.text_msg.isNotEmpty()) {
            ChatText(
                message.text_msg,
                Modifier
                    .padding(
                        start = 15.dp,
                        top = 12.dp,
                        end = 15.dp,
                        bottom = 15.dp,
                    )
                    .fillMaxWidth(),
                Color(0xFF121212),
                FontWeight.Normal,
                17.sp,
                TextAlign.Center
            )
        }
        val button = message.button
        val buttonContect = button?.content
        // Both a null button and blank content hide the divider and the footer; the isNullOrEmpty
        // check also lets buttonContect pass as a non-null String to the Text below.
        if (button != null && !buttonContect.isNullOrEmpty()) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp),
                color = Color(0xFFECEDF1)
            )
            // Captured once outside the click lambda, with a null route turned into an empty
            // string before it reaches RouteUri.buildUri.
            val jumpRoute = button.jump_route ?: ""
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 11.dp,
                        bottom = 11.dp,
                    )
                    .noRippleClickable {
                        // Navigation starts before the event is tracked, so the report is sent
                        // after start has returned.
                        RouteUri.buildUri(jumpRoute).start(null)
                        //上报
                        EventBuilder("admin_im").apply {
                            putString("action", "click_IM_msg")
                            // Records whether the app was in the background at tap time, as the
                            // inverse of AppState.isForeground.
                            putBoolean("in_background", !AppState.isForeground)
                            putString("msg_json", JsonUtils.toJson(message))
                            putBoolean("is_from_skynet", message.is_from_skynet)
                            putString("admin_id", message.admin_id)
                            // This reads button.jump_route, not jumpRoute. A route containing
                            // "daily_first_visitor" gives that literal as the label. A null route
                            // or any other route makes the == true test false, so message.label is
                            // sent.
                            putString(
                                "label",
                                if (button.jump_route?.contains("daily_first_visitor") == true) "daily_first_visitor" else message.label
                            )
                            track()
                        }
                    },
                text = buttonContect,
                color = Color(0xFFFDB004),
                fontWeight = FontWeight.Medium,
                fontSize = 17.sp,
                textAlign = TextAlign.Center
            )
        }

    }
}

/*
 * Renders an image system message as a white rounded card, capped at 287dp in both width and
 * height, with the picture loaded by Glide. Tapping anywhere on the card first starts navigation
 * to the message's jump_route. It then records an "admin_im" analytics event that describes the
 * click and includes the whole message serialized as JSON.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.camera.ImageUrlKt
import analyse.EventBuilder
import app.files.JsonUtils
import app.route.RouteUri
import app.di.AppState
import app.ui.composed.ClickModifierUtils
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.nearby.app.im.official.SystemMessage

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun showPicMessage(
    modifier: Modifier = Modifier,
    msg: SystemMessage = SystemMessage()
) {
    Column(
        modifier = ClickModifierUtils.withClick(
            modifier.padding(bottom = 17.dp)
                .widthIn(0.dp, 287.dp)
                .heightIn(0.dp, 287.dp)
                .background(Color.White, RoundedCornerShape(10.dp))
        ) {
            // The route is launched before the event is built, so tracking runs after the
            // navigation call returns.
            RouteUri.buildUri(msg.jump_route).start(null)
            val b = EventBuilder("admin_im")
            b.putString("action", "click_IM_msg")
            b.putBoolean(
                "in_background",
                !AppState.isForeground
            )
            b.putString("msg_json", JsonUtils.toJson(msg))
            b.putBoolean("is_from_skynet", msg.is_from_skynet);
            b.putString("admin_id", msg.admin_id)
            // Routes containing "daily_first_visitor" report that fixed label instead of
            // msg.label. For example, a jump_route of "/x/daily_first_visitor?id=1" logs
            // "daily_first_visitor".
            val label = if (msg.jump_route.contains("daily_first_visitor")) {
                "daily_first_visitor"
            } else {
                msg.label
            }
            b.putString("label", label)
            b.track()

        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GlideImage(
            model = ImageUrlKt.toImageUrl(msg.pic),
            contentDescription = "",
            modifier = Modifier.aspectRatio(if (msg.pic_ratio <= 0) 1f else msg.pic_ratio)
                .clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.Crop,
        )
    }
}

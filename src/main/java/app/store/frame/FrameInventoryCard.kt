/*
 * Renders a 108dp-wide inventory card for one frame: its image, its name and, for every frame
 * except the one named "Default", a clock icon with the remaining time. The "Default" frame shows
 * the bundled party_chat_bg mipmap instead of loading image_url through Glide. For it, a spacer
 * takes the place of the time row. Nothing is remembered between compositions: every value is read
 * from frameInfo each time, and a tap runs whatever ResourceInfoSheetLauncher(context, frameInfo)
 * returns.
 */
package app.store.frame

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.toFullUrl
import app.ui.composed.clickable
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenretix.app.R
import com.zenretix.nearby.party.feature.store.FrameResource

/**
 * The opt-in is required because GlideImage and placeholder belong to Glide's experimental Compose
 * API.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun FrameInventoryCard(
    frameInfo: FrameResource = FrameResource(),
) {

    // The context is read here because LocalContext can only be read inside composition, and the
    // click handler needs it.
    val context = LocalContext.current
    // The width is fixed and the height follows the content. The rounded background is drawn
    // behind the children but does not clip them.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .width(108.dp)
            .wrapContentHeight()
            .background(Color(0xFFF7F7F8), shape = RoundedCornerShape(10.dp))
            .clickable(onClick = ResourceInfoSheetLauncher(context, frameInfo))

    ) {
        // The "Default" check is an exact, case-sensitive match, so a frame named "default" takes
        // the URL path. While the URL loads, the slot is filled with black at alpha 0x0A. Crop
        // fills the whole 68 by 117.5dp area, and clip is applied after sizing so only that area
        // gets the 3.71dp corners.
        GlideImage(
            model = if (frameInfo.name == "Default") R.mipmap.party_chat_bg
            else frameInfo.image_url.toFullUrl(),
            contentDescription = "",
            modifier = Modifier
                .padding(
                    start = 0.dp, top = 11.dp
                )
                .width(68.dp)
                .height(117.5.dp)
                .clip(RoundedCornerShape(3.71.dp)),
            contentScale = ContentScale.Crop,
            loading = placeholder(ColorPainter(Color(0x0A000000)))
        )

        // A long name is cut to one line and ends in an ellipsis instead of growing the card.
        Text(
            frameInfo.name, modifier = Modifier.padding(top = 8.dp),
            color = Color(0xFF121212), fontSize = 14.sp, fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis, maxLines = 1
        )

        // This uses the same exact "Default" test as the image model, so the two checks must be
        // changed together. The spacer in the else branch takes 3 + 15 + 12.5 = 30.5dp.
        if (frameInfo.name != "Default") Row(
            modifier = Modifier.padding(top = 3.dp, bottom = 12.5.dp).wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.time_icon),
                contentDescription = "",
                modifier = Modifier.size(15.dp),
            )

            // remainTimes is shown exactly as stored, with no formatting or unit added.
            Text(
                frameInfo.remainTimes, modifier = Modifier.padding(start = 2.5.dp),
                color = Color(0xFF909093), fontSize = 12.sp, fontWeight = FontWeight.Bold,
            )
        } else {

            // Keeps the card as tall as the remaining-time row would make it
            Spacer(modifier = Modifier
                .padding(top = 3.dp, bottom = 12.5.dp)
                .height(15.dp))
        }

    }
}

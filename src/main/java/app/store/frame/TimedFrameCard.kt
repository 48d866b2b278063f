/*
 * Draws a frame resource as a grey rounded tile that previews the frame on the current user's
 * avatar, with the name and the remaining time below. Unlike FrameCard it sets no height, so its
 * height comes from the paddings and content. Tapping it runs OpenFrameListAction, which opens
 * FrameWearDialogFragment with this resource.
 */
package app.store.frame

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import com.zenretix.nearby.party.feature.store.FrameResource
import app.party.PartyAvatarImage
import app.ui.composed.noRippleClickable
import app.camera.toFullUrl
import app.login2.VirtualUserModel
import com.zenretix.app.R

@Composable
fun TimedFrameCard(resource: FrameResource = FrameResource()) {
    // Read here during composition, because the click lambda cannot read composition locals.
    val context = LocalContext.current
    // previews have no signed-in user to take the avatar from
    val avatar = if (LocalInspectionMode.current) "" else VirtualUserModel.getUserInfo().avatar_url
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(
                Color(0xFFF7F7F8),
                RoundedCornerShape(10.dp)
            )
            .noRippleClickable {
                OpenFrameListAction(context, resource).invoke()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The frame comes from animation_url, not image_url as in FrameCard, and passes through
        // toFullUrl. The avatar URL is the signed-in user's, or the empty string in previews.
        PartyAvatarImage(
            modifier = Modifier
                .padding(top = 23.dp)
                .size(44.dp),
            frameUrl = resource.animation_url.toFullUrl(),
            url = avatar
        )
        // Start and end padding of 12dp keep the ellipsized single-line name away from the tile's
        // edges.
        Text(
            text = resource.name,
            modifier = Modifier.padding(top = 20.dp, start = 12.dp, end = 12.dp),
            color = Color(0xFF121212),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The 12.5dp bottom padding is the tile's only bottom spacing, since the Column sets no
        // height.
        Row(
            modifier = Modifier.padding(top = 3.dp, bottom = 12.5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.time_icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(13.dp)
            )
            // remainTimes is shown as-is with no formatting here, so the text beside time_icon is
            // exactly the resource's string.
            Text(
                text = resource.remainTimes,
                modifier = Modifier.padding(start = 2.dp),
                color = Color(0xFF909093),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

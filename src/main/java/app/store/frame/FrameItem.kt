/*
 * Draws one store frame tile: the current user's avatar inside the frame's animation, then the
 * frame's name, then either an "Activity Limit" label or the first price next to a coin icon. A
 * tap anywhere on the tile runs OpenFrameAction for this frame. The FrameResource parameter is
 * named modifier and defaults to an empty FrameResource, so the tile renders with no arguments.
 */
package app.store.frame

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import com.zenretix.app.R
import com.zenretix.nearby.party.feature.store.FrameResource
import app.login2.VirtualUserModel
import app.camera.toFullUrl
import app.party.PartyAvatarImage
import app.ui.composed.onClick

@Preview
@Composable
fun FrameItem(modifier: FrameResource = FrameResource()) {
    // Captured here for the OpenFrameAction built in the tile's modifier chain.
    val context = LocalContext.current
    // In preview or inspection mode the logged-in user lookup is skipped, and the avatar gets an
    // empty URL instead.
    val avatarUrl = if (LocalInspectionMode.current) "" else VirtualUserModel.getUserInfo().avatar_url
    // animation_url is expanded to a full URL and drawn as the frame ring around the avatar.
    val animationUrl = modifier.animation_url.toFullUrl()
    // A fixed 134dp height keeps every tile the same size whatever its text, and a tap anywhere on
    // the tile opens the purchase dialog.
    Column(
        modifier = Modifier.fillMaxWidth().height(134.dp).background(
            Color(0xFFF7F7F8), RoundedCornerShape(10.dp)
        ).onClick(OpenFrameAction(context, modifier)), horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 44dp avatar sits 23dp below the tile's top. frameUrl is the frame on sale and url is
        // the current user's avatar, so the user sees the frame around their own picture.
        PartyAvatarImage(
            modifier = Modifier.padding(top = 23.dp).size(44.dp),
            frameUrl = animationUrl,
            url = avatarUrl
        )
        // The 12dp side padding and a single line keep long names inside the tile, cut with an
        // ellipsis.
        Text(
            text = modifier.name,
            modifier = Modifier.padding(start = 12.dp, top = 20.dp, end = 12.dp),
            color = Color(0xFF121212),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // A frame with a non-empty event_name shows the "Activity Limit" label in place of a
        // price.
        if (modifier.event_name.length > 0) {
            // Uses the same side padding, gray and size as the name line, so both variants line up
            // under the name.
            Text(
                text = "Activity Limit",
                modifier = Modifier.padding(start = 12.dp, top = 3.dp, end = 12.dp),
                color = Color(0xFF909093),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        } else {
            // Price variant: a coin icon followed by the price, both aligned to the row's top.
            Row(
                modifier = Modifier.padding(top = 3.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The 13dp coin sits 4dp in from the row's start.
                Image(
                    painter = painterResource(R.mipmap.party_coin),
                    contentDescription = "",
                    modifier = Modifier.padding(start = 4.dp).size(13.dp)
                )
                // Only the first entry of price_arr is shown: prices 300 and 800 show "300". An
                // empty list, or a null price on the first entry, gives an empty string.
                Text(
                    text = modifier.price_arr.firstOrNull()?.price?.toString() ?: "",
                    modifier = Modifier.padding(start = 2.dp),
                    color = Color(0xFF909093),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

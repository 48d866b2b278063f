/*
 * Renders a full-width, 88dp-tall store card for one frame. A 36dp strip shows the frame's
 * animation_url image with the name scrolling over it. Below the strip, exactly one of two lines
 * appears: an "Activity Limit" label when event_name is non-empty, otherwise a coin icon with the
 * first price. Tapping the card runs whatever EventSheetLauncher(context, frameInfo) returns.
 */
package app.store.frame

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import com.zenretix.app.R
import com.zenretix.nearby.party.feature.store.FrameResource

/**
 * basicMarquee needs the Foundation opt-in, and GlideImage needs the Glide one.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalGlideComposeApi::class)
@Composable
fun FrameStoreCard(
    frameInfo: FrameResource = FrameResource(),
) {
    val context = LocalContext.current

    // The height is fixed, so the lower line must fit in the 88 − 14 − 36 = 38dp left below the
    // strip and its top padding.
    Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier
        .fillMaxWidth()
        .height(88.dp)
        .background(Color(0xFFF7F7F8), shape = RoundedCornerShape(10.dp))
        .clickable(onClick = EventSheetLauncher(context, frameInfo))
    ) {
        // The Box stacks its children, so the name, declared after the image, is drawn on top of
        // it.
        Box(
            modifier = Modifier
                .padding(start = 14.dp, top = 14.dp, end = 14.dp)
                .height(36.dp)
                .fillMaxWidth()
        )
        {
            // Inside only scales the image down to fit the strip and never crops or enlarges it.
            // Unlike the inventory card, no loading placeholder is set.
            GlideImage(
                model = frameInfo.animation_url.toFullUrl(),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Inside
            )

            // With maxLines = 1 and basicMarquee, a name too wide for the space between the 31dp
            // and 10dp insets scrolls sideways instead of wrapping.
            Text(frameInfo.name, modifier = Modifier
                .padding(start = 31.dp, end = 10.dp)
                .align(Alignment.CenterStart)
                .basicMarquee(), color = Color(0xFFFFFFFF), fontWeight = FontWeight.Bold, fontSize = 12.sp,
                maxLines = 1
            )
        }

        // Any non-empty event_name selects the fixed label; the text of event_name itself is never
        // displayed.
        if (frameInfo.event_name.isNotEmpty()) {
            Text(
                "Activity Limit", modifier = Modifier
                    .padding(start = 12.dp, top = 12.dp, end = 12.dp), color = Color(0xFF909093), fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis, maxLines = 1
            )
        } else {
            // The Row does not fill the width, so the Column's centering places the coin and price
            // in the middle.
            Row(
                modifier = Modifier
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.party_coin),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(13.dp)
                )
                // Only the first price_arr entry is shown. An empty list or a null price leaves
                // the text empty, while the coin icon still appears.
                Text(
                    text = frameInfo.price_arr.firstOrNull()?.price?.toString() ?: "",
                    modifier = Modifier
                        .padding(start = 2.dp),
                    color = Color(0xFF909093),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

/*
 * Draws a full-width store card for an animated frame: the frame's animation image fills a 36dp
 * strip with the frame name laid over it, and the remaining time sits in a row below. Everything
 * comes from the one FrameResource passed in. The same data and the current Context are handed to
 * OpenFrameInfoAction, which becomes the tap handler through clickNoEffect.
 */
package app.store.frame

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import app.camera.toFullUrl
import app.ui.composed.clickNoEffect
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.party.feature.store.FrameResource

/**
 * Opt-ins are needed because GlideImage and basicMarquee are both experimental APIs.
 */
@OptIn(ExperimentalGlideComposeApi::class, ExperimentalFoundationApi::class)
@Composable
fun FrameAnimationCard(data: FrameResource = FrameResource()) {
    // The Context is read during composition so the click action can hold it and use it later,
    // when the card is tapped.
    val ctx = LocalContext.current
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF7F7F8), RoundedCornerShape(10.dp))
            .clickNoEffect(OpenFrameInfoAction(ctx, data))
    ) {
        // The Box stacks its children, so the name is drawn on top of the image. Padding is on
        // start, top and end only; the gap below comes from the time row's 3dp top padding.
        Box(
            modifier = Modifier
                .padding(start = 14.dp, top = 14.dp, end = 14.dp)
                .height(36.dp)
                .fillMaxWidth()
        ) {
            // The URL is resolved by toFullUrl first. ContentScale.Inside only shrinks an image
            // that is larger than the 36dp strip and never enlarges a smaller one, keeping its
            // aspect ratio either way.
            GlideImage(
                data.animation_url.toFullUrl(), "",
                Modifier.fillMaxSize(),
                contentScale = ContentScale.Inside,
            )
            // The name starts 31dp in from the strip's start edge. With maxLines = 1 and
            // basicMarquee, a name wider than the space left scrolls sideways instead of wrapping.
            Text(
                data.name,
                Modifier
                    .padding(start = 31.dp, end = 10.dp)
                    .align(Alignment.CenterStart)
                    .basicMarquee(),
                color = Color(0xFFFFFFFF),
                fontSize = TextUnit(12f, TextUnitType.Sp),
                fontWeight = FontWeight.ExtraBold,
                maxLines = 1
            )
        }
        Row(
            Modifier
                .padding(top = 3.dp, bottom = 12.5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(id = R.drawable.time_icon), "",
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(13.dp)
            )
            // remainTimes is shown exactly as stored, with no formatting here.
            Text(
                data.remainTimes,
                Modifier
                    .padding(start = 2.dp),
                color = Color(0xFF909093),
                fontSize = TextUnit(12f, TextUnitType.Sp),
                fontWeight = FontWeight.Normal,
            )
        }
    }
}

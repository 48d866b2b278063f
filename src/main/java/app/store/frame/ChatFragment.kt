/*
 * Builds a store card for a frame resource and the media view inside it. FrameMedia plays frame
 * images from BitmapMemoryCache when the resource lists local paths, and otherwise loads
 * animation_url through Glide. StoreFrameCard stacks that media under the current user's avatar,
 * then shows the name and then either an activity label or the first price. The whole card is
 * clickable, with OpenFrameDetailAction(context, resource) as its click handler. In Compose
 * inspection mode the avatar URL is empty, so VirtualUserModel is never queried there.
 */
package app.store.frame

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.party.feature.store.FrameResource
import app.cache.BitmapMemoryCache
import app.ui.composed.ClickModifierUtils
import app.camera.toFullUrl
import app.login2.VirtualUserModel

/**
 * Draws the resource's media with the caller's modifier and content scale, so the caller decides
 * the size and position.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun FrameMedia(
    modifier: Modifier = Modifier,
    resource: FrameResource = FrameResource(),
    contentScale: ContentScale = ContentScale.Inside
) {
    // The local-frame branch runs only when file_path_list is non-null and has at least one entry.
    // A null or empty list falls through to the Glide branch.
    if (!resource.file_path_list.isNullOrEmpty()) {
        // 循环逐帧播放本地帧图，每帧约 80 毫秒
        val infiniteTransition = rememberInfiniteTransition()
        // Animates the frame index from 0 to size over size × 80 ms and clamps it to size-1, so
        // 10 frames give indices 0..9 in an 800 ms loop. The 80 ms is only an average, because FastOutLinearInEasing
        // makes early frames last longer than late ones.
        val frameIndex by infiniteTransition.animateValue(
            initialValue = 0,
            targetValue = resource.file_path_list!!.size,
            typeConverter = Int.VectorConverter,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = resource.file_path_list!!.size * 80,
                    easing = FastOutLinearInEasing
                ),
                repeatMode = RepeatMode.Restart
            ),
            label = ""
        )
        // Each change of frameIndex recomposes this Image and looks up that frame's path in
        // BitmapMemoryCache. This function does not load any files itself. A null entry in the
        // list is passed to the cache as an empty string.
        Image(
            bitmap = BitmapMemoryCache.getBitmap(resource.file_path_list!![frameIndex.coerceAtMost(resource.file_path_list!!.size - 1)] ?: "").asImageBitmap(),
            contentDescription = "",
            modifier = modifier,
            contentScale = contentScale
        )
    } else {
        // In the fallback branch, animation_url is expanded with toFullUrl before Glide loads it,
        // so the model is always the converted URL.
        GlideImage(
            model = resource.animation_url.toFullUrl(),
            contentDescription = "",
            modifier = modifier,
            contentScale = contentScale
        )
    }
}

/**
 * The card has a fixed height of 133 dp and a 10 dp rounded light background. The media strip and
 * the avatar share one Box so they overlap. The strip starts 12 dp from the top and is 63 dp tall.
 * The avatar circle starts at 18 dp, so it sits inside the strip.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun StoreFrameCard(resource: FrameResource = FrameResource()) {
    val context = LocalContext.current
    // LocalInspectionMode is true in Compose previews. There the empty URL stands in for the
    // logged-in user's avatar.
    val avatarUrl = if (LocalInspectionMode.current) {
        ""
    } else {
        VirtualUserModel.getUserInfo().avatar_url
    }

    Column(
        modifier = ClickModifierUtils.withClick(
            modifier = Modifier
                .fillMaxWidth()
                .height(133.dp)
                .background(Color(0xFFF7F7F8), RoundedCornerShape(10.dp)),
            onClick = OpenFrameDetailAction(context, resource)
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box {
            FrameMedia(
                modifier = Modifier
                    .padding(start = 14.dp, top = 12.dp, end = 14.dp)
                    .height(63.dp)
                    .fillMaxWidth(),
                resource = resource
            )

            // The white circle is 36 dp, and its 1.5 dp inner padding leaves 36 − 3 = 33 dp. That
            // matches the avatar's 33 dp height, so the white shows as a 1.5 dp ring around the
            // cropped photo.
            Box(
                modifier = Modifier
                    .padding(top = 18.dp)
                    .size(36.dp)
                    .background(Color.White, CircleShape)
                    .padding(1.5.dp)
                    .align(Alignment.TopCenter)
            ) {
                GlideImage(
                    model = avatarUrl.toFullUrl(),
                    contentDescription = "",
                    modifier = Modifier
                        .height(33.dp)
                        .fillMaxWidth()
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            }
        }

        // The name is held to one line with an ellipsis, so long names cannot push the lower row
        // beyond the fixed 133 dp card.
        Text(
            text = resource.name,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF121212),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            modifier = Modifier.padding(top = 12.dp, start = 12.dp, end = 12.dp) // 设置顶行文本的内边距
        )

        // Any non-empty event_name replaces the whole price row with a fixed "Activity Limit"
        // label. The event name text itself is not displayed.
        if (resource.event_name.length > 0) {
            Text(
                text = "Activity Limit",
                fontSize = 12.sp,
                color = Color(0xFF909093),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                modifier = Modifier.padding(top = 3.dp, start = 12.dp, end = 12.dp) // 设置活动限定文本的内边距
            )
        } else {
            Row(
                modifier = Modifier
                    .padding(top = 3.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.party_coin),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(13.dp)
                )

                // Only the first entry of price_arr is shown. If the list is empty, the text is
                // blank but the coin icon is still drawn.
                val priceItem = resource.price_arr.firstOrNull()
                val price = if (priceItem == null) "" else priceItem.price.toString()
                Text(
                    text = price,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.ExtraBold,
                    color = Color(0xFF909093),
                    modifier = Modifier.padding(start = 2.dp) // 设置价格文本的内边距
                )
            }
        }
    }
}

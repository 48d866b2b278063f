/*
 * Draws a circular avatar inside a Box, optionally with a decorative frame image layered on top
 * and scaled beyond the box. When the avatar string is non-empty, Glide loads avatar.avatarUrl(),
 * cropped to a circle with a white ring. A non-empty frame is then drawn over it. On API 28 and
 * above it goes through an AndroidView holding an AppCompatImageView from AvatarViewFactory; below
 * that it uses a second GlideImage. An empty avatar shows the bg_single_state drawable instead and
 * ignores the frame.
 */
package app.profile.ui

import android.content.Context
import android.os.Build
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.camera.avatarUrl
import app.camera.toFullUrl
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import imageloader.ImagePreloader

object AvatarImageView {

    /**
     * ratio scales only the frame layer, around its centre, without changing layout size; with the
     * default 1.5 and a 60dp box the frame draws 90dp wide and overhangs the avatar by 15dp on
     * each side.
     */
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    fun drawAvatarImage(
        modifier: Modifier = Modifier,
        frame: String = "",
        avatar: String = "",
        ratio: Float = 1.5f,
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            //头像
            if (avatar.isNotEmpty()) {
                // The border comes before clip in the modifier chain, so the circular clip does
                // not cut off the 3dp white ring.
                GlideImage(
                    model = avatar.avatarUrl(),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .border(3.dp, Color(0xFFFFFFFF), CircleShape)
                        .fillMaxSize()
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
                if (frame.isNotEmpty()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // update runs on every recomposition. The view's tag holds the last URL
                        // handed to ImagePreloader, and a freshly created view has a null tag, so
                        // the first pass always loads.
                        AndroidView(
                            factory = AvatarViewFactory,
                            modifier = Modifier
                                .fillMaxSize()
                                .scale(ratio),
                            update = { avatarImageView ->
                                // 只有当图片地址发生变化时才重新加载
                                if (avatarImageView.tag?.toString() != frame.toFullUrl()) {
                                    ImagePreloader.loadImage(avatarImageView, frame.toFullUrl())
                                    avatarImageView.tag = frame.toFullUrl()
                                }
                            },
                        )
                    } else {
                        // Below API 28 the frame is stretched with FillBounds to the scaled box
                        // rather than cropped.
                        GlideImage(
                            model = frame.toFullUrl(),
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxSize()
                                .scale(ratio),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                }
            } else {
                GlideImage(
                    model = R.drawable.bg_single_state,
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxSize()
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }

    /**
     * A single object serves as the factory, so AndroidView gets the same function on every
     * recomposition; it only builds an empty image view, and all loading happens in update.
     */
    private object AvatarViewFactory : (Context) -> AppCompatImageView {
        override fun invoke(context: Context): AppCompatImageView {
            return AppCompatImageView(context)
        }
    }
}

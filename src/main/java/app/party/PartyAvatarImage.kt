/*
 * Draws a party avatar in a circle with an optional decorative frame on top. The avatar loads
 * through Glide and shows a solid color while loading or when loading fails. A frame is drawn only
 * when frameUrl is non-empty or placeholderRes is given, and placeholderRes takes priority. Below
 * Android P the frame is also a GlideImage. From P on, the frame is an AppCompatImageView from
 * ImageViewFactory, loaded by ImagePreloader.
 */
package app.party

import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import app.camera.avatarUrl
import app.camera.toFullUrl
import imageloader.ImagePreloader

/**
 * The modifier sets the box size that both layers fill; frameScale only enlarges how the frame is
 * drawn, not its layout size, so with 1.5 a 40 dp box draws a 60 dp frame around the same center.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PartyAvatarImage(
    modifier: Modifier = Modifier,
    frameUrl: String = "",
    url: String = "",
    frameScale: Float = 1.5f,
    placeholderRes: Int? = null,
) {
    Box(
        modifier = modifier
    ) {
        // The avatar is clipped to a circle and cropped to fill the box; both placeholders use the
        // same color painter.
        GlideImage(
            avatarUrl(url),
            "",
            Modifier
                .align(Alignment.Center)
                .fillMaxSize()
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
            loading = placeholder(ColorPainter(Color(0xFFE9E9EB))),
            failure = placeholder(ColorPainter(Color(0xFFE9E9EB)))
        )
        if (frameUrl.isNotEmpty() || placeholderRes != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // When placeholderRes is set it is loaded instead of the URL, so the model is
                // either a resource id or a full URL string.
                GlideImage(
                    if (placeholderRes == null) frameUrl.toFullUrl() else placeholderRes,
                    "",
                    Modifier
                        .fillMaxSize()
                        .scale(frameScale),
                    contentScale = ContentScale.FillBounds
                )
            }else {
                // The factory runs once per view instance, while update runs again on
                // recomposition.
                AndroidView(
                    factory = ImageViewFactory.FACTORY,
                    modifier = Modifier
                        .fillMaxSize()
                        .scale(frameScale),
                    update = {
                        if (placeholderRes != null) {
                            it.setImageResource(placeholderRes)
                        } else if (frameUrl.isNotEmpty()) {
                            // The tag records the last full URL loaded into this view, so a
                            // recomposition with the same frameUrl skips reloading; the tag is
                            // written after the load call.
                            if (it.tag?.toString() != frameUrl.toFullUrl()) {
                                ImagePreloader.loadImage(it, frameUrl.toFullUrl())
                                it.tag = frameUrl.toFullUrl()
                            }
                        }
                    }
                )
            }
        }
    }
}

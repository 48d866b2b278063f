/*
 * Draws a fixed-width white card for one frame resource: its image, name, remaining time, a wear
 * or cancel button and a preview icon. The button starts a loading state, logs a click event and
 * asks the optional BagViewModel to toggle wearing. The result comes back through that view
 * model's observers in whatever hosts the card. The preview icon runs onClose and then onPreview
 * only when each non-empty effect URL is already in ImagePreloader's cache. Otherwise it starts
 * preloading and tells the user to wait.
 */
package party.store.ui

import androidx.compose.ui.text.font.FontWeight
import app.ui.composed.noRippleClickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import analyse.EventBuilder
import app.camera.setLoading
import app.camera.showToast
import app.camera.toFullUrl
import app.store.actions.BagViewModel
import app.ui.composed.onTap
import app.ui.theme.ThemeColors
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenretix.app.R
import com.zenretix.nearby.party.feature.store.FrameResource
import imageloader.ImagePreloader

/**
 * Every parameter has a default, so the card can be composed with an empty resource and no view
 * model; with a null viewModel the button still logs its event but requests no toggle.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun FrameDetailItem(
    resource: FrameResource = FrameResource(),
    viewModel: BagViewModel? = null,
    onClose: () -> Unit = {},
    onPreview: () -> Unit = {},
) {
    // Read here during composition because the tap lambdas below run outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .width(310.dp)
            .background(color = Color.White, shape = RoundedCornerShape(20.dp))
    ) {

        // The close icon sits in the top-end corner with 8 dp padding and only calls onClose; it
        // sends nothing to the view model.
        Image(
            painter = painterResource(id = R.drawable.store_close),
            "",
            modifier = Modifier.align(Alignment.TopEnd).padding(8.dp).onTap { onClose() }
        )

        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The URL goes through toFullUrl before loading, and while it loads a near-transparent
            // black fill takes the image's place.
            GlideImage(
                model = resource.image_url.toFullUrl(),
                "",
                modifier = Modifier.padding(top = 24.dp).height(184.5.dp).width(230.dp).clip(
                    RoundedCornerShape(6.55.dp)),
                contentScale = ContentScale.Crop,
                loading = placeholder(ColorPainter(Color(0x0A000000)))
            )

            // Names wider than 227 dp are cut to one line with an ellipsis.
            Text(
                text = resource.name,
                modifier = Modifier.widthIn(0.dp, 227.dp).padding(top = 10.dp),
                color = ThemeColors.Tertiary,
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.time_icon),
                    "",
                    modifier = Modifier.size(18.dp),
                )

                Text(
                    text = resource.remainTimes,
                    modifier = Modifier.padding(start= 4.5.dp),
                    color = Color(0xFF909093),
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 14.sp
                )
            }

            Box(
                modifier = Modifier.padding(top = 20.dp, bottom = 24.dp)
                    .width(200.dp).height(54.dp)
                    .background(color = Color(0xFFFDC604), shape = RoundedCornerShape(28.dp)).onTap {
                        setLoading(context, false)
                        EventBuilder("click").apply {
                            setPageName("bag_item_detail")
                            // The logged element matches the button label: a worn item logs
                            // "unwear", otherwise "wear".
                            setPageElement(if(resource.is_wearing) "unwear" else "wear")
                            putString("type", "entryeffect")
                            putString("resource_key", resource.unique_key)
                        }.track()
                        // Only the request is sent here; the card never changes is_wearing itself,
                        // so the label flips only when the caller recomposes with an updated
                        // resource.
                        viewModel?.toggleWearing(4, resource)
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = if(resource.is_wearing) "Cancel wearing" else "Wear immediately" ,
                    color = ThemeColors.Tertiary,
                    fontWeight = FontWeight.Medium,
                    fontSize = 19.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }

        // Declared last in the Box, so it is drawn above the Column; its 179 dp top padding puts
        // it inside the image, which spans 24 to 208.5 dp from the card's top.
        Image(
            painter = painterResource(id = R.drawable.icon_effect_preview),
            "",
            modifier= Modifier.align(Alignment.TopEnd).padding(top= 179.dp, end= 25.dp).noRippleClickable {
                // An empty URL counts as ready, so a resource with no effects previews at once;
                // with extra_uri empty and animation_url set but not cached, this is true &&
                // false, so it preloads instead.
                val isReady = (resource.extra_uri.isEmpty() || ImagePreloader.getCachedFile(resource.extra_uri) != null) &&
                        (resource.animation_url.isEmpty() || ImagePreloader.getCachedFile(resource.animation_url) != null)
                if(isReady) {
                    // onClose runs first, so the card is closed before the preview opens.
                    onClose()
                    onPreview()
                }else {
                    // Both URLs are handed to preload in this branch, and nothing reopens the
                    // preview when loading finishes, so the user has to tap again.
                    ImagePreloader.preload(resource.extra_uri, "")
                    ImagePreloader.preload(resource.animation_url, "")
                    "resource loading".showToast()
                }
            })
    }
}

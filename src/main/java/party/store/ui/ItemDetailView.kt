/*
 * Draws the detail card for a bag item: a white, rounded box 310dp tall with a close icon pinned
 * top-right and a centred column of image, name, count and a yellow action button. The close icon
 * calls onDismiss, which the hosting dialog maps to dismiss(). The button logs a click event and
 * opens the contacts route. Every parameter has a default, so the card can be composed with no
 * arguments.
 */
package party.store.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.toFullUrl
import app.store.actions.BagViewModel
import app.ui.composed.clickable
import app.ui.theme.ThemeColors
import analyse.EventBuilder
import app.route.RouteUri
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.party.feature.store.FrameResource

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ItemDetail(
    resource: FrameResource = FrameResource(),
    viewModel: BagViewModel? = null,
    onDismiss: () -> Unit = {}
) {
    Box(
        modifier = Modifier
            .height(310.dp)
            .background(Color.White, RoundedCornerShape(20.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // Declared before the Column, so where the two overlap the Column is drawn on top of the
        // icon.
        Image(painter = painterResource(id = R.drawable.store_close),
            contentDescription = "",
            modifier = Modifier
                .align(
                    Alignment.TopEnd
                )
                .padding(8.dp)
                .clickable {
                    onDismiss.invoke()
                })
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // image_url is turned into a full URL before loading, and the image is cropped to fill
            // a 120dp square 24dp below the top.
            GlideImage(
                model = resource.image_url.toFullUrl(),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .size(120.dp),
                contentDescription = "",
                contentScale = ContentScale.Crop
            )

            // Long names are cut to one line and end with an ellipsis.
            Text(
                text = resource.name,
                color = Color(0xFF121212),
                fontSize = 14.sp,
                modifier = Modifier.padding(top = 6.dp),
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // A missing count shows as "0" rather than "null".
            Text(
                text = (resource.num ?: 0).toString(),
                color = Color(0xFF909093),
                fontSize = 12.sp,
                modifier = Modifier.padding(top = 10.dp),
                fontWeight = FontWeight.Normal
            )
            // The first padding lies outside the yellow pill and the second inside it. The pill is
            // therefore the text plus 24dp on each side and 16dp above and below, with 10dp of
            // space above it and 24dp below.
            Text(
                text = "Go confess", color = ThemeColors.Tertiary, fontSize = 19.sp,
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 24.dp)
                    .background(Color(0xFFFDC604), RoundedCornerShape(28.dp))
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp)
                    .clickable {
                        EventBuilder("click").apply {
                            setPageName("bag_item_detail")
                            putString("type", "ring")
                            putString("resource_key", resource.unique_key)
                            track()
                        }
                        // Opens the contacts route only after the click event is tracked; the card
                        // does not dismiss itself here.
                        RouteUri.buildUri("/party/contacts").start(null)
                    },
                fontWeight = FontWeight.Bold
            )
        }
    }

}

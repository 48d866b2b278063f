/*
 * Renders a fixed-width white card for one FrameResource: its animation image with the name
 * scrolling over it, the remaining time, and a button whose label follows is_wearing. A close icon
 * in the top-right corner calls onDismiss. The button logs a click event and then asks the
 * optional BagViewModel to toggle wearing. Every parameter has a default, so the composable can be
 * shown in previews without a resource or view model; with a null viewModel the button only tracks
 * the event.
 */
package party.store.ui

import androidx.compose.ui.text.font.FontWeight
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.setLoading
import app.camera.toFullUrl
import app.login2.VirtualUserModel
import app.store.actions.BagViewModel
import app.ui.composed.clickable
import app.ui.theme.ThemeColors
import analyse.EventBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.party.feature.store.FrameResource

@OptIn(ExperimentalFoundationApi::class, ExperimentalGlideComposeApi::class)
@Composable
fun ItemDetailScreen(resource: FrameResource = FrameResource(), viewModel: BagViewModel? = null,onDismiss: () -> Unit = {}) {
    val context = LocalContext.current
    // Children stack inside this Box: the close icon is pinned to TopEnd and the Column to
    // TopCenter, and the banner's 40dp top padding leaves room above the content for the icon.
    Box(
        modifier = Modifier
            .width(310.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(20.dp)
            ), contentAlignment = Alignment.TopStart
    ) {
        // The current user is only read outside of previews
        if (!LocalInspectionMode.current) {
            VirtualUserModel.getUserInfo().avatar_url
        }
        Image(
            painterResource(R.drawable.store_close),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp)
                .clickable {
                    onDismiss.invoke()
                }
        )
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The banner is 53dp tall and spans the card's width minus 50dp on each side; the
            // image and the name are layered inside it.
            Box(
                modifier = Modifier
                    .padding(start = 50.dp, end = 50.dp, top = 40.dp)
                    .height(53.dp)
                    .fillMaxWidth(1f)
            ) {
                // ContentScale.Inside scales the image down to fit the banner while keeping its
                // aspect ratio, and never enlarges it.
                GlideImage(
                    model = resource.animation_url.toFullUrl(),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Inside
                )
                // The name sits 52dp in from the banner's start edge, on top of the image, and
                // stays on one line; basicMarquee scrolls it sideways when it is wider than the
                // space left.
                Text(
                    text = resource.name,
                    modifier = Modifier
                        .padding(start = 52.dp, end = 10.dp)
                        .align(Alignment.CenterStart)
                        .basicMarquee(),
                    color = Color(0xFFFFFFFF),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1
                )
            }
            Row(
                modifier = Modifier.padding(top=3.dp,bottom = 12.5.dp),
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painterResource(R.drawable.time_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(13.dp)
                )
                // remainTimes is shown exactly as stored on the resource, with no formatting here.
                Text(
                    text = resource.remainTimes,
                    modifier = Modifier.padding(start=2.dp),
                    color = Color(0xFF909093),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // The label and the tracked page element both read is_wearing, so "Cancel wearing"
            // pairs with "unwear" and "Wear immediately" with "wear". The first padding acts as an
            // outer margin and the yellow pill is drawn inside it. Because clickable comes after
            // the inner 24/16dp padding, the tap area is the text region within the pill.
            Text(
                text =if (resource.is_wearing) "Cancel wearing" else  "Wear immediately",
                modifier = Modifier
                    .padding(top=10.dp, bottom = 24.dp)
                    .background(
                        Color(0xFFFDC604),
                        shape = RoundedCornerShape(28.dp)
                    )
                    .padding(horizontal = 24.dp, vertical = 16.dp)
                    .clickable {
                        context.setLoading(false)
                        EventBuilder("click").apply {
                            setPageName("bag_item_detail")
                            setPageElement(if (resource.is_wearing) "unwear" else "wear")
                            putString("type","title")
                            putString("resource_key",resource.unique_key)
                        }.track()
                        // With ?. the toggle is skipped when no view model was passed, for example
                        // in previews.
                        viewModel?.toggleWearing(3,resource)
                    },
                fontSize = 19.sp,
                color = ThemeColors.Tertiary,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/*
 * Renders a fixed-width white card for one FrameResource with a close icon, the resource image,
 * its name, a remaining-time row and a wear or unwear button. Control leaves the card only through
 * two paths: the close icon calls onClose, and the button logs a click event and then asks
 * bagViewModel to toggle wearing. The card holds no state of its own. The button label and the
 * tracked page element both follow resource.is_wearing exactly as it was passed in, so they change
 * only when the caller recomposes with a new resource.
 */
package party.store.ui

import androidx.compose.ui.text.font.FontWeight
import app.ui.composed.noRippleClickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.toFullUrl
import app.camera.setLoading
import app.store.actions.BagViewModel
import analyse.EventBuilder
import app.ui.theme.ThemeColors
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.party.feature.store.FrameResource
import androidx.compose.ui.layout.ContentScale

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun StoreItemCard(
    resource: FrameResource = FrameResource(), bagViewModel: BagViewModel? = null, onClose: () -> Unit = {}
) {
    val fontSize = 18.sp
    // The context is captured during composition because the click handler runs later, outside
    // composition, and still needs it for setLoading.
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .width(310.dp)
            .background(Color.White, RoundedCornerShape(20.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The close icon is aligned to the Box's top-end corner on its own, independent of the
        // centred Column below.
        Image(
            painter = painterResource(id = R.drawable.store_close), contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp)
                .noRippleClickable {
                    onClose.invoke()
                })
        Column(Modifier.align(Alignment.TopCenter), horizontalAlignment = Alignment.CenterHorizontally) {
            // Cropping fills the fixed 120x54dp box, so images with another aspect ratio lose
            // their edges rather than being letter-boxed.
            GlideImage(
                model = resource.image_url.toFullUrl(),
                modifier = Modifier
                    .padding(top = 46.dp)
                    .height(54.dp)
                    .width(120.dp),
                contentDescription = "",
                contentScale = ContentScale.Crop
            )
            // Long names are cut to one line with an ellipsis, which keeps the card's height fixed
            // whatever the name length.
            Text(
                text = resource.name,
                modifier = Modifier.padding(start = 12.dp, top = 20.dp, end = 12.dp),
                color = Color(0xFF121212),
                fontWeight = FontWeight.Bold,
                fontSize = fontSize,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Row(modifier = Modifier.padding(top = 3.dp, bottom = 12.5.dp)) {
                Image(
                    painter = painterResource(id = R.drawable.time_icon), contentDescription = "",
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(13.dp)
                )
                Text(
                    text = resource.remainTimes, modifier = Modifier.padding(start = 2.dp),
                    color = Color(0xFF909093), fontWeight = FontWeight.Bold, fontSize =
                    12.sp
                )
            }
            // Modifier order decides the layout here. The first padding is margin outside the
            // yellow pill, the background paints the pill, and the second padding is space inside
            // the pill around the label.
            Text(
                text = if (resource.is_wearing) "Cancel wearing" else "Wear immediately",
                color = ThemeColors.Tertiary,
                fontSize = 19.sp, fontWeight = FontWeight.Medium, modifier = Modifier
                    .padding(top = 10.dp, bottom = 24.dp)
                    .background(Color(0xFFFDC604), RoundedCornerShape(28.dp))
                    .padding(horizontal = 24.dp, vertical = 16.dp)
                    .noRippleClickable {
                        context.setLoading(false)
                        EventBuilder("click").apply {
                            setPageName("bag_item_detail")
                            // is_wearing is read before toggleWearing runs, so the element names
                            // the action being taken. A resource that is currently worn logs
                            // unwear, and one that is not worn logs wear.
                            setPageElement(if (resource.is_wearing) "unwear" else "wear")
                            putString("type", "room_bubble")
                            putString("resource_key", resource.unique_key)
                        }.track()
                        // The ?. call skips the toggle entirely when bagViewModel is null; the
                        // first argument is passed as the literal 1.
                        bagViewModel?.toggleWearing(1, resource)
                    }
            )
        }
    }
}

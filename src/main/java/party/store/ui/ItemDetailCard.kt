/*
 * Renders a bag item's detail card: a fixed-width white panel with a close icon, a preview of the
 * frame with the user's avatar laid over it, the item name, its remaining time, and a button that
 * switches the item between worn and not worn. The button's label and its tracked page element
 * both follow resource.is_wearing. A click logs a click event and then asks the optional
 * BagViewModel to toggle wearing. Every parameter has a default, so the card can be shown with no
 * view model; in that case a click only sends the event.
 */
package party.store.ui

import androidx.compose.ui.text.font.FontWeight
import analyse.EventBuilder
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.login2.VirtualUserModel
import app.store.actions.BagViewModel
import app.store.frame.FrameMedia
import app.ui.composed.onClick
import app.ui.theme.ThemeColors
import app.camera.setLoading
import app.camera.toFullUrl
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.party.feature.store.FrameResource

/**
 * The card keeps no state of its own and redraws from whatever resource it is given. Closing is
 * left to the caller through onDismiss.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ItemDetailCard(
    resource: FrameResource = FrameResource(),
    viewModel: BagViewModel? = null,
    onDismiss: () -> Unit = {},
) {
    val context = LocalContext.current
    Box(
        Modifier
            .width(310.dp)
            .background(Color.White, RoundedCornerShape(20.dp))
    ) {
        // In preview or inspection mode the avatar URL is an empty string, so VirtualUserModel is
        // not queried there. Otherwise the URL is read from the current user's info on each
        // recomposition.
        val userPicUrl =
            if (LocalInspectionMode.current) "" else VirtualUserModel.getUserInfo().avatar_url
        // The close icon is aligned to the card's top-end corner, and tapping it only calls
        // onDismiss.
        Image(
            painter = painterResource(R.drawable.store_close),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp)
                .onClick { onDismiss() }
        )
        Column(
            Modifier.align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Frame preview with the user's avatar drawn on top of it
            Box {
                // The frame preview fills the width between 50dp side paddings and is 92dp tall,
                // starting 35dp from the top.
                FrameMedia(
                    Modifier
                        .padding(start = 50.dp, top = 35.dp, end = 50.dp)
                        .height(92.dp)
                        .fillMaxWidth(), resource
                )
                // The avatar starts 47dp from the top, which is 12dp below the frame's 35dp top
                // padding. Its 55dp circle therefore spans 47 to 102dp, inside the frame's 35 to
                // 127dp band. The white circular background with 1.5dp padding shows as a thin
                // ring around the photo.
                Box(
                    Modifier
                        .padding(top = 47.dp)
                        .size(55.dp)
                        .background(Color.White, CircleShape)
                        .padding(1.5.dp)
                        .align(Alignment.TopCenter)
                ) {
                    // The image is cropped to fill and clipped to a circle, so avatars that are
                    // not square still show as round.
                    GlideImage(
                        model = userPicUrl.toFullUrl(),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(top = 1.5.dp)
                            .height(52.dp)
                            .fillMaxWidth()
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            // Long names are cut to one line with an ellipsis so the fixed 310dp width holds.
            Text(
                text = resource.name,
                modifier = Modifier.padding(start = 12.dp, top = 20.dp, end = 12.dp),
                color = Color(0xFF121212),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Row(
                Modifier.padding(top = 3.dp, bottom = 12.5.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.time_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(13.dp)
                )
                // remainTimes is shown as given, with no formatting done here.
                Text(
                    text = resource.remainTimes,
                    modifier = Modifier.padding(start = 2.dp),
                    color = Color(0xFF909093),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Text(
                text = if (resource.is_wearing) "Cancel wearing" else "Wear immediately",
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 24.dp)
                    .background(Color(0xFFFDC604), RoundedCornerShape(28.dp))
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp)
                    .onClick {
                        // The handler reads resource.is_wearing at click time, so the tracked
                        // element matches the label that was tapped: "wear" when not worn,
                        // "unwear" when worn.
                        context.setLoading(false)
                        EventBuilder("click").also {
                            it.setPageName("bag_item_detail")
                            it.setPageElement(if (resource.is_wearing) "unwear" else "wear")
                            it.putString("type", "profile_card")
                            it.putString("resource_key", resource.unique_key)
                        }.track()
                        // With a null viewModel no state changes; only the event above is sent.
                        viewModel?.toggleWearing(2, resource)
                    },
                color = ThemeColors.TextPrimary,
                fontSize = 19.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

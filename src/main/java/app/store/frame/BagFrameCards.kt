/*
 * Draws the two kinds of bag cards through one private BagCard. Each card is a 108dp-wide rounded
 * tile with the item's image, its name, and either "Wearing" or its remaining time. The two kinds
 * differ only in image size and in what a tap does. UserFrameCard runs OpenFrameBannerAction for
 * the resource, while OwnedFrameCard calls toggleWearing on the screen's BagViewModel.
 */
package app.store.frame

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.camera.toFullUrl
import app.store.actions.BagViewModel
import app.ui.composed.noRippleClickable
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.nearby.party.feature.store.FrameResource

/**
 * 背包里的资料卡：点击打开资料卡详情（佩戴/卸下）
 */
@Composable
fun UserFrameCard(resource: FrameResource = FrameResource()) {
    val context = LocalContext.current
    // The image is 68 by 117.5dp, taller than wide. The action is rebuilt on each recomposition
    // from the current context and resource.
    BagCard(resource, 68.dp, 117.5.dp, OpenFrameBannerAction(context, resource))
}

/**
 * 背包里的房间气泡：点击即佩戴或卸下
 */
@Composable
fun OwnedFrameCard(resource: FrameResource = FrameResource()) {
    // viewModel() returns the BagViewModel of the nearest ViewModelStoreOwner, so every card under
    // that owner shares one instance.
    val viewModel: BagViewModel = viewModel()
    // The image is 80 by 64dp, wider than tall. A tap passes this resource to toggleWearing on the
    // shared model.
    BagCard(resource, 80.dp, 64.dp) { viewModel.toggleWearing(1, resource) }
}

/**
 * The Glide Compose integration marks GlideImage as experimental, so calling it needs this opt-in.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun BagCard(resource: FrameResource, imageWidth: Dp, imageHeight: Dp, onClick: () -> Unit) {
    // The width is fixed at 108dp while the height follows the content. The whole tile is one tap
    // target without a ripple.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .width(108.dp)
            .wrapContentHeight()
            .background(Color(0xFFF7F7F8), RoundedCornerShape(10.dp))
            .noRippleClickable(onClick)
    ) {
        // image_url goes through toFullUrl before loading. Crop fills the given box and cuts off
        // the overflow, and the 3.71dp clip rounds the cropped corners.
        GlideImage(
            model = resource.image_url.toFullUrl(),
            contentDescription = "",
            modifier = Modifier.padding(top = 11.dp).width(imageWidth).height(imageHeight).clip(RoundedCornerShape(3.71.dp)),
            contentScale = ContentScale.Crop
        )
        // One line with an ellipsis, so a long name cannot push the status line down.
        Text(
            resource.name, modifier = Modifier.padding(top = 8.dp),
            color = Color(0xFF121212), fontSize = 14.sp, fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis, maxLines = 1
        )
        // Worn items show "Wearing" in place of remainTimes. The 12.5dp bottom padding is the
        // card's lower margin.
        Text(
            if (resource.is_wearing) "Wearing" else resource.remainTimes,
            modifier = Modifier.padding(top = 3.dp, bottom = 12.5.dp),
            color = Color(0xFF909093), fontSize = 12.sp
        )
    }
}

/*
 * Draws the sticker picker as a five-column grid over a dark panel with rounded top corners. Each
 * cell shows an icon and a name. The list comes from the view model's animsLiveData, observed as
 * Compose state. On first composition the screen either publishes the cached
 * AvatarAnimHelper.animList or asks the view model to load the list. Cells are built by
 * AvatarAnimGridItemContent, which wraps onDone in SendStickerClickHandler, so a tap sends the
 * sticker and then closes the sheet.
 */
package app.avatar.anim2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.nearby.party.feature.anim.AvatarAnim
import app.camera.avatarUrl
import app.ui.composed.noRippleClickable

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun AvatarAnimItem(
    anim: AvatarAnim = AvatarAnim(),
    onSelect: (AvatarAnim) -> Unit = NoOpAvatarAnimHandler.NO_OP,
) {
    Column(
        modifier = Modifier
            .width(61.dp)
            .height(81.dp)
            .noRippleClickable { onSelect(anim) },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // A local icon wins. Without one, the URL built from static_image is used, so the model is
        // typed Any? to hold either kind.
        val url: Any? = anim.localAnimBean?.icon
            ?: avatarUrl(anim.static_image)
        GlideImage(
            model = url,
            contentDescription = "",
            modifier = Modifier.width(46.dp).height(46.dp),
        )
        // Long names are cut to one centered line with an ellipsis.
        Text(
            text = anim.sticker_name,
            modifier = Modifier
                .padding(top = 10.dp, bottom = 8.dp)
                .fillMaxWidth(),
            color = Color.White.copy(alpha = 0.6f),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
fun AvatarAnimScreen(viewModel: AvatarAnimViewModel? = null, onDone: () -> Unit = NoOpAction.NO_OP) {
    // This is null when no view model is given, as with the defaults, and the grid then has zero
    // cells.
    val items = viewModel?.animsLiveData?.observeAsState(emptyList())

    Box(
        modifier = Modifier
            .background(color = Color(0xFF121212), shape = RoundedCornerShape(25.dp, 25.dp, 0.dp, 0.dp)),
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(5),
            modifier = Modifier
                .padding(top = 12.dp, bottom = 12.dp)
                .fillMaxWidth()
                .height(320.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // The cell count follows the current list size and is 0 when the state or its value is
            // null.
            items(items?.value?.size ?: 0) {
                AvatarAnimGridItemContent(items, onDone).invoke(this, it)
            }
        }
    }

    // Keyed on Unit, this runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // Use the cached stickers when there are any, otherwise load them.
        if (viewModel != null) {
            if (AvatarAnimHelper.animList.isNotEmpty()) {
                viewModel.publishAnimsWithDefaults(AvatarAnimHelper.animList)
            } else {
                viewModel.requestWithResult(LoadAnimationResLambda(viewModel), AnimListLoadedCallback(viewModel), null)
            }
        }
    }
}

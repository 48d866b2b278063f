/*
 * Shows a user's gift wall as a pull-to-refresh grid of four columns and draws each gift cell.
 * GiftWallChildView reads giftWallsState from GiftRecordViewModel. It loads the wall once when
 * first composed and again on each pull, always with refresh=false, so fetched gifts replace the
 * list. GiftItem greys out gifts with a zero count and, when tapped, opens GiftWallFragment with
 * the cell's grid index.
 */
package app.gift.view

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.camera.toFullUrl
import app.list.track.PullRefreshBox
import app.list.track.PageListState
import app.ui.composed.onClick
import app.ui.theme.TextColor
import app.files.DialogUtils
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.nearby.party.commercial.gift.Gift

@Composable
fun GiftWallChildView(
    modifier: Modifier = Modifier,
    viewModel: GiftRecordViewModel? = null,
) {
    // Without a view model the grid binds to a remembered empty state, and the refresh and initial
    // load calls do nothing.
    val state = viewModel?.giftWallsState?.collectAsStateWithLifecycle()
        ?: remember { mutableStateOf(PageListState<Gift>()) }
    PullRefreshBox(
        modifier = modifier
            .padding(start = 15.dp, end = 15.dp)
            .fillMaxSize(),
        listState = state,
        onRefresh = { viewModel?.loadGiftWalls(false) },
        columns = GridCells.Fixed(4),
        headerSpacing = 11.dp,
        spacing = 11.dp,
        emptyContent = {},
    ) { gift, index -> GiftItem(gift = gift, selectGiftPosition = index) }
    // Keyed on Unit, so the first load runs once when the view enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel?.loadGiftWalls(false)
    }
}


@OptIn(ExperimentalGlideComposeApi::class, ExperimentalFoundationApi::class)
@Composable
fun GiftItem(
    gift: Gift = Gift(),
    selectGiftPosition: Int,
) {
    val context = LocalContext.current
    // The cell background is light only when showLightBg returns true, and the cell height is
    // fixed at 106dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color(if (gift.showLightBg()) 0xFFFFF8DC else 0xFFF7F7F8),
                shape = RoundedCornerShape(8.dp),
            )
            .height(106.dp)
            .onClick {
                val dialog = GiftWallFragment()
                // The dialog receives the cell's grid index under selectGiftPosition, where 0 is
                // the first cell.
                dialog.arguments = bundleOf("selectGiftPosition" to selectGiftPosition)
                DialogUtils.showDialog(context, dialog)
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        GlideImage(
            model = gift.image_url.toFullUrl(),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 8.dp)
                .size(55.dp),
            // gifts with no count are drawn in grayscale
            colorFilter = ColorFilter.colorMatrix(ColorMatrix().apply {
                // Saturation 0 removes all color when the count is exactly 0; any other count
                // keeps full color.
                if (gift.num == 0) setToSaturation(0f) else setToSaturation(1f)
            }),
        )
        // A long name scrolls sideways with basicMarquee on a single line.
        Text(
            text = gift.name,
            modifier = Modifier
                .padding(start = 7.5.dp, top = 4.dp, end = 7.5.dp)
                .basicMarquee(),
            color = TextColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // A count of 0 or less shows Unlit; otherwise the count gets an x prefix, so a count of 3
        // shows x3.
        Text(
            text = if (gift.num <= 0) "Unlit" else "x${gift.num}",
            modifier = Modifier.padding(top = 2.dp),
            color = TextColor.copy(alpha = 0.4f),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/*
 * Shows what the user owns in a tabbed pager, with one page per entry of BagActivity.bagTypes.
 * Each page is a pull-to-refresh grid that is fed by one of BagViewModel's StateFlows and has a
 * matching loader. The starting tab is read from BagActivity.selectedIndex, and every page change
 * is written back to it, so the last tab opens again the next time the screen is composed.
 */
package app.party.ui2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.admin.ui.BaseTabView
import app.admin.ui.TopBarContent
import app.list.track.PageListState
import app.list.track.PullRefreshBox
import app.store.actions.BagViewModel
import com.zenretix.nearby.party.feature.store.BagActivity
import com.zenretix.nearby.party.feature.store.FrameResource
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** The bag: what the user owns, one page per type of BagActivity.bagTypes. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BagScreen(viewModel: BagViewModel) {
    // The tab labels and the page dispatch below both use these strings; a type the when does not
    // match draws an empty page.
    val types = BagActivity.bagTypes
    // types must not be empty, because coerceIn(0, -1) throws. Otherwise a stale index is clamped,
    // so a stored 9 with 7 types opens page 6.
    val pagerState = rememberPagerState(
        initialPage = BagActivity.selectedIndex.intValue.coerceIn(0, types.size - 1),
        pageCount = { types.size }
    )
    Column(modifier = Modifier.fillMaxSize()) {
        TopBarContent(titleId = "Bag")
        BaseTabView(Modifier.padding(top = 10.dp), pagerState, false, labels = types)
        // Titles and profile cards use 2 grid columns; the other types use 3.
        HorizontalPager(state = pagerState, modifier = Modifier.padding(top = 15.dp).fillMaxSize()) { page ->
            when (types[page]) {
                "Frame" -> BagPage(viewModel.framesState, 3, ComposableConstants.emptyStateFive, ComposableConstants.frameItemFive) { viewModel.getBagFrames() }
                "Ring" -> BagPage(viewModel.ringsState, 3, ComposableConstants.emptyStateSix, ComposableConstants.frameItemSix) { viewModel.getBagRings() }
                "Title" -> BagPage(viewModel.titlesState, 2, ComposableConstants.emptyStateTwo, ComposableConstants.frameItemTwo) { viewModel.getBagTitles() }
                "Vehicle" -> BagPage(viewModel.vehiclesState, 3, ComposableConstants.emptyStateThree, ComposableConstants.frameItemThree) { viewModel.getBagRoomVehicles() }
                "RoomBubble" -> BagPage(viewModel.bubblesState, 3, ComposableConstants.emptyStateFour, ComposableConstants.frameItemFour) { viewModel.getBagRoomBubbles() }
                "ProfileCard" -> BagPage(viewModel.profileCardsState, 2, ComposableConstants.emptyStateOne, ComposableConstants.frameItemOne) { viewModel.getBagProfileCards() }
                "Theme" -> BagPage(viewModel.themesState, 3, ComposableConstants.emptyStateSeven, ComposableConstants.frameItemSeven) { viewModel.getBagRoomThemes() }
            }
        }
    }
    // snapshotFlow turns reads of currentPage into a flow, and distinctUntilChanged stores the
    // index only when the page really changes, whether by swipe or by tab.
    LaunchedEffect(Unit) {
        snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect { BagActivity.selectedIndex.intValue = it }
    }
}

/**
 * Draws one tab's grid. The same load lambda serves both the first load and every refresh.
 */
@Composable
private fun BagPage(
    state: StateFlow<PageListState<FrameResource>>,
    columns: Int,
    empty: @Composable () -> Unit,
    item: @Composable (FrameResource, Int) -> Unit,
    load: () -> Unit,
) {
    // The refresh flag from PullRefreshBox is ignored, and load is always called.
    PullRefreshBox(
        modifier = Modifier.padding(start = 15.dp, end = 15.dp).fillMaxWidth(),
        listState = state.collectAsState(),
        onRefresh = { load() },
        emptyContent = empty,
        columns = GridCells.Fixed(columns),
        spacing = 10.dp,
        child = item,
    )
    // This runs each time the page enters composition, so a tab that the pager disposed and
    // composes again loads again.
    LaunchedEffect(Unit) { load() }
}

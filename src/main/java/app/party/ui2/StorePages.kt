/*
 * Builds the store screen: a top bar, a tab row, a horizontal pager of item grids and a balance
 * bar, all fed by one StoreViewModel. Each page collects one list flow from the view model and
 * shows it in a PullRefreshBox grid with its own card type. The page asks the view model to load
 * its list when it enters composition and again on pull to refresh. StoreScreen shows six or seven
 * pages depending on couples mode, restores the last tab from StoreActivity.selectedTabIndex, and
 * writes the current tab back while the screen is resumed.
 */
package app.party.ui2

import app.store.actions.StoreViewModel
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.chat.ConversationFetchCallback
import com.zenretix.nearby.party.feature.store.StoreActivity
import app.couple.CoupleGuideHelper
import kotlinx.coroutines.flow.distinctUntilChanged
import app.analytics.ErrorLogger
import app.list.track.PageListState
import app.list.track.PullRefreshBox
import app.store.frame.FrameCard
import app.store.frame.FrameItem
import app.store.frame.FrameItemCard
import app.store.frame.FrameSaleCard
import app.store.frame.FrameStoreCard
import app.store.frame.StoreFrameCard
import app.store.frame.BalanceBar
import app.admin.ui.BaseTabView
import app.admin.ui.TopBarContent

// 框/光圈页面
@Composable
internal fun FramePageView(viewModel: StoreViewModel? = null) {
    // With no view model, the page renders from a remembered default PageListState, and every
    // fetch call below is skipped by the safe calls, so nothing loads.
    val pageState = viewModel?.framesState?.collectAsState() ?: remember {
        mutableStateOf(PageListState())
    }
    // Three fixed columns here; the profile card and title pages use two. The Boolean handed to
    // onRefresh is ignored, so any refresh simply reloads the whole frames list.
    PullRefreshBox(
        modifier = Modifier.padding(start = 15.dp, end = 15.dp).fillMaxWidth(),
        listState = pageState,
        onRefresh = { _: Boolean -> viewModel?.getFrames() },
        onPageClick = {},
        columns = GridCells.Fixed(3),
        spacing = 10.dp,
        child = { item, _ -> FrameItem(item) },
    )
    // Keyed on Unit, so the load runs once each time this page enters composition; a pager page
    // that is disposed and later composed again loads again.
    LaunchedEffect(Unit) { viewModel?.getFrames() }
}

// 资料卡页面
@Composable
internal fun ProfileCardsPageView(viewModel: StoreViewModel? = null) {
    val profileCardsState = viewModel?.profileCardsState?.collectAsState() ?: remember {
        mutableStateOf(PageListState())
    }
    PullRefreshBox(
        modifier = Modifier.padding(start = 15.dp, end = 15.dp).fillMaxWidth(),
        listState = profileCardsState,
        onRefresh = { _: Boolean -> viewModel?.getProfileCards() },
        columns = GridCells.Fixed(2),
        spacing = 10.dp,
        child = { item, _ -> StoreFrameCard(item) },
    )

    LaunchedEffect(Unit) { viewModel?.getProfileCards() }
}

// 戒指页面
@Composable
internal fun RingPageView(viewModel: StoreViewModel? = null) {
    val ringsState = viewModel?.ringsState?.collectAsState() ?: remember {
        mutableStateOf(PageListState())
    }
    PullRefreshBox(
        modifier = Modifier.padding(start = 15.dp, end = 15.dp).fillMaxWidth(),
        listState = ringsState,
        onRefresh = { _: Boolean -> viewModel?.getRings() },
        onPageClick = {},
        columns = GridCells.Fixed(3),
        spacing = 10.dp,
        child = { item, _ -> FrameCard(item) },
    )

    // The guide dialog call follows the rings load in the same coroutine, so it runs on every
    // fresh composition of this page. StoreScreen only maps a page index to this page when couples
    // mode is on.
    LaunchedEffect(Unit) {
        viewModel?.getRings()
        CoupleGuideHelper.showGuideDialog()
    }
}

// 房间气泡
@Composable
internal fun RoomBubblePageView(viewModel: StoreViewModel? = null) {
    val bubblesState = viewModel?.bubblesState?.collectAsState() ?: remember {
        mutableStateOf(PageListState())
    }
    PullRefreshBox(
        modifier = Modifier.padding(start = 15.dp, end = 15.dp).fillMaxWidth(),
        listState = bubblesState,
        onRefresh = { _: Boolean -> viewModel?.getRoomBubbles() },
        onPageClick = {},
        columns = GridCells.Fixed(3),
        spacing = 10.dp,
        child = { item, _ -> FrameSaleCard(item) },
    )

    LaunchedEffect(Unit) { viewModel?.getRoomBubbles() }
}

// 房间装修
@Composable
internal fun RoomThemePageView(viewModel: StoreViewModel? = null) {
    val themesState = viewModel?.themesState?.collectAsState() ?: remember {
        mutableStateOf(PageListState())
    }
    PullRefreshBox(
        modifier = Modifier.padding(start = 15.dp, end = 15.dp).fillMaxWidth(),
        listState = themesState,
        onRefresh = { _: Boolean -> viewModel?.getRoomThemes() },
        columns = GridCells.Fixed(3),
        spacing = 10.dp,
        child = { item, _ -> FrameItemCard(item) },
    )

    LaunchedEffect(Unit) { viewModel?.getRoomThemes() }
}

// 称号页面
@Composable
internal fun TitlePageView(viewModel: StoreViewModel? = null) {
    val titlesState = viewModel?.titlesState?.collectAsState() ?: remember {
        mutableStateOf(PageListState())
    }
    PullRefreshBox(
        modifier = Modifier.padding(start = 15.dp, end = 15.dp).fillMaxWidth(),
        listState = titlesState,
        onRefresh = { _: Boolean -> viewModel?.getTitles() },
        onPageClick = {},
        columns = GridCells.Fixed(2),
        spacing = 10.dp,
        child = { item, _ -> FrameStoreCard(item) },
    )

    LaunchedEffect(Unit) { viewModel?.getTitles() }
}

// 房间坐骑
@Composable
internal fun VehiclePageView(viewModel: StoreViewModel? = null) {
    val vehicleUiState = viewModel?.vehicleState?.collectAsState() ?: remember {
        mutableStateOf(PageListState())
    }
    PullRefreshBox(
        modifier = Modifier.padding(start = 15.dp, end = 15.dp).fillMaxWidth(),
        listState = vehicleUiState,
        onRefresh = { _: Boolean -> viewModel?.getRoomVehicle() },
        columns = GridCells.Fixed(3),
        spacing = 10.dp,
        child = { item, _ -> VehicleItem(item) },
    )

    LaunchedEffect(Unit) { viewModel?.getRoomVehicle() }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun StoreScreen(viewModel: StoreViewModel? = null) {
    // Couples mode adds the ring page, giving 7 pages with it and 6 without. The same flag is read
    // again inside the pager to map indices, so both reads must agree.
    val pageCount = if (ConversationFetchCallback.isCouplesEnabled()) 7 else 6

    // Restore the last selected tab, falling back to the first one when out of range
    val initialPage = StoreActivity.selectedTabIndex.intValue.let { page ->
        if (page in 0 until pageCount) page else 0
    }
    // Example: a saved index of 6 with couples mode off gives pageCount 6, and 6 is outside 0
    // until 6, so the pager opens on page 0. The pageCount lambda is rebuilt only when the count
    // changes.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = remember(pageCount) { { pageCount } }
    )
    val lifecycleOwner = LocalLifecycleOwner.current
    // These labels go to BaseTabView by position, so their order has to match the page mapping in
    // the pager below for each mode.
    val tabs = StoreActivity.storeTabs

    Column(modifier = Modifier.fillMaxSize()) {
        TopBarContent(titleId = "Store")
        BaseTabView(Modifier.padding(top = 10.dp), pagerState, false, labels = tabs)
        if (pagerState.pageCount > 0) {
            // weight(1f) gives the pager all the height left between the tab row and BalanceBar,
            // which keeps the balance bar at the bottom.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.padding(top = 15.dp).weight(1f).fillMaxSize(),
            ) { page: Int ->
                runCatching {
                    // The index mapping depends on the mode. With couples mode on, page 1 is rings
                    // and the later pages shift up by one, so page 3 is vehicles; with it off,
                    // page 3 is room bubbles. Unmapped indices draw nothing. An exception caught
                    // by runCatching is passed to ErrorLogger with its message only, under the
                    // StoreActivity tag.
                    if (ConversationFetchCallback.isCouplesEnabled()) {
                        when (page) {
                            0 -> FramePageView(viewModel)
                            1 -> RingPageView(viewModel)
                            2 -> TitlePageView(viewModel)
                            3 -> VehiclePageView(viewModel)
                            4 -> RoomBubblePageView(viewModel)
                            5 -> ProfileCardsPageView(viewModel)
                            6 -> RoomThemePageView(viewModel)
                            else -> {}
                        }
                    } else {
                        when (page) {
                            0 -> FramePageView(viewModel)
                            1 -> TitlePageView(viewModel)
                            2 -> VehiclePageView(viewModel)
                            3 -> RoomBubblePageView(viewModel)
                            4 -> ProfileCardsPageView(viewModel)
                            5 -> RoomThemePageView(viewModel)
                            else -> {}
                        }
                    }
                }.exceptionOrNull()?.let { e ->
                    ErrorLogger.log("页面渲染异常 ", e.message, "StoreActivity")
                }
            }
        }

        BalanceBar()
    }

    // Keying on lifecycleOwner registers the shared observer again if the owner changes. The
    // returned LifecycleDisposable is the cleanup DisposableEffect runs when the effect leaves
    // composition or restarts.
    DisposableEffect(lifecycleOwner) {
        // The balance reloads each time the store resumes.
        lifecycleOwner.lifecycle.addObserver(ResumeEventObserver.instance)
        LifecycleDisposable(lifecycleOwner)
    }

    // Store the current tab only while the screen is resumed
    LaunchedEffect(Unit) {
        // The flow emits only when currentPage changes. For example, swiping to page 2 while
        // resumed stores 2, so the next StoreScreen opens on tab 2 through initialPage.
        snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect { page ->
            if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                StoreActivity.selectedTabIndex.intValue = page
            }
        }
    }
}

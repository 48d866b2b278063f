/*
 * Builds a paged list screen with pull-to-refresh on top of PageListState. PullRefreshBox reads
 * loadingState, copies it into a RefreshState, and shows either a lazy grid or a lazy column
 * depending on whether columns is given. A pull gesture calls onRefresh(false). Scrolling near the
 * end calls onRefresh(true), but only while hasNext is true. RefreshIndicatorItem draws a header
 * whose height follows the pull progress, or stays at 82 while refreshing, and starts or stops its
 * GIF to match.
 */
package app.list.track

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.pulltorefresh.PullToRefresh
import app.pulltorefresh.RefreshState
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import kotlinx.coroutines.launch
import com.bumptech.glide.load.resource.gif.GifDrawable

@OptIn(ExperimentalMaterialApi::class, ExperimentalGlideComposeApi::class)
@Composable
fun <T> RefreshIndicatorItem(
    listState: State<PageListState<T>>,
    indicatorState: PullRefreshState?,
    imageRes: Int
) {
    // Starts as null and is handed to DrawableAnimationListener; while it is still null, the start
    // and stop calls below do nothing.
    val animationState = remember { mutableStateOf<GifDrawable?>(null) }
    // A loadingState of 1 counts as refreshing, both here and in PullRefreshBox.
    val refreshing = listState.value.loadingState == 1

    // 0 到 82 的进度映射
    val pulledHeight = ((indicatorState?.progress ?: 0f) * 82).coerceAtMost(82f)
    // While refreshing, the height animates to 82 and stays there; otherwise it follows the pull.
    // For example, progress 0.5 gives 41, and progress 1.5 gives 123, which is capped to 82. A
    // null indicatorState gives 0, so the item collapses.
    val indicatorHeight by animateFloatAsState(
        targetValue = if (refreshing) 82f else pulledHeight,
        label = ""
    )

    // This runs on every recomposition, so the GIF plays only while loadingState is 1 and stops on
    // the first recomposition after that changes.
    if (refreshing) {
        animationState.value?.start()
    } else {
        animationState.value?.stop()
    }

    Column(
        modifier = Modifier.fillMaxWidth().height(indicatorHeight.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The listener gets the shared animationState and the refreshing flag as it stands when
        // the request is built.
        GlideImage(
            model = imageRes,
            contentDescription = "refresh_loading",
            modifier = Modifier.size(35.dp),
            requestBuilderTransform = {
                it.addListener(DrawableAnimationListener(animationState, refreshing))
            }
        )
    }
}

@Composable
fun <T> PullRefreshLazyColumn(
    listState: State<PageListState<T>>,
    child: @Composable (T, Int) -> Unit,
    header: (@Composable () -> Unit)? = null,
    onPageClick: ((index: Int) -> Unit)? = null,
    spacing: Dp = 0.dp,
    footerSpacing: Dp = 0.dp,
    emptyContent: (@Composable () -> Unit)? = null,
    loadMoreThreshold: Int = 0,
    onRefresh: (Boolean) -> Unit
) {
    // onPageClick is optional; when it is null, the tracked page click does nothing.
    val columnState = rememberListTrackState { onPageClick?.invoke(it) }
    LazyColumn(modifier = Modifier.fillMaxSize(), state = columnState) {
        if (header != null) {
            item { header() }
        }
        val items = listState.value.items
        itemsIndexed(items) { index, item ->
            child(item, index)
            Spacer(Modifier.height(spacing))
        }
        // The footer row is always emitted, so the spacer follows the last item, and emptyContent
        // shows only when there are no items.
        item {
            if (items.isEmpty()) emptyContent?.invoke()
            Spacer(Modifier.height(footerSpacing))
        }
    }
    // The header and footer rows are not data items; loadMoreThreshold asks for the next page
    // that many rows before the last one shows.
    InfiniteListHandler(
        columnState,
        threshold = (if (header != null) 2 else 1) + loadMoreThreshold,
        onLoadMore = {
            if (listState.value.hasNext) onRefresh(true)
        }
    )
}

@Composable
fun <T> PullRefreshLazyGrid(
    listState: State<PageListState<T>>,
    child: @Composable (T, Int) -> Unit,
    onPageClick: ((index: Int) -> Unit)? = null,
    columns: GridCells,
    spacing: Dp = 0.dp,
    footerSpacing: Dp = 0.dp,
    headerSpacing: Dp = 0.dp,
    content: (@Composable () -> Unit)? = null,
    onRefresh: (Boolean) -> Unit
) {
    // Same optional click handling as in the column.
    val gridState = rememberGridTrackState { onPageClick?.invoke(it) }
    LazyVerticalGrid(
        columns = columns,
        modifier = Modifier.fillMaxHeight().fillMaxWidth(),
        state = gridState,
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalArrangement = if (headerSpacing != 0.dp) Arrangement.spacedBy(headerSpacing) else Arrangement.Start
    ) {
        val items = listState.value.items
        itemsIndexed(items) { index, it ->
            child(it, index)
        }
        // The footer spans a full line through maxLineSpan, so the empty content and the spacer
        // are not squeezed into one cell.
        item(span = { GridItemSpan(maxLineSpan) }) {
            if (listState.value.items.isEmpty()) content?.invoke()
            Spacer(Modifier.height(footerSpacing))
        }
    }
    // Only the grid state is passed, with no header offset or extra threshold; as in the column,
    // the next page is asked for with onRefresh(true) only when hasNext is true.
    InfiniteGridHandler(gridState, onLoadMore = {
        if (listState.value.hasNext) onRefresh(true)
    })
}

@Composable
fun <T> PullRefreshBox(
    modifier: Modifier = Modifier,
    listState: State<PageListState<T>>,
    onRefresh: (Boolean) -> Unit = {},
    onPageClick: ((index: Int) -> Unit)? = null,
    header: (@Composable () -> Unit)? = null,
    emptyContent: (@Composable () -> Unit)? = null,
    columns: GridCells? = null,
    spacing: Dp = 0.dp,
    footerSpacing: Dp = 0.dp,
    headerSpacing: Dp = 0.dp,
    loadMoreThreshold: Int = 0,
    child: @Composable (T, Int) -> Unit
) {
    // This scope launches onRefresh(false) when the user pulls.
    val coroutineScope = rememberCoroutineScope()
    val refreshing = listState.value.loadingState == 1
    // RefreshState is created once from the first value; the next line writes the current loading
    // state on every recomposition, so the indicator stops when loadingState leaves 1.
    val state = remember { RefreshState(refreshing) }
    state.refreshing.value = refreshing

    // A false argument marks a pull refresh, and a true argument marks a request for the next
    // page.
    PullToRefresh(
        state = state,
        onRefresh = { coroutineScope.launch { onRefresh(false) } },
        modifier = modifier.fillMaxSize(),
    ) {
        // header and loadMoreThreshold are used only by the column; the grid receives emptyContent
        // as its content parameter.
        if (columns != null) {
            PullRefreshLazyGrid(
                listState, child, onPageClick, columns,
                spacing, footerSpacing, headerSpacing, emptyContent, onRefresh
            )
        } else {
            PullRefreshLazyColumn(
                listState, child, header, onPageClick,
                spacing, footerSpacing, emptyContent, loadMoreThreshold, onRefresh
            )
        }
    }
}

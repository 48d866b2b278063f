/*
 * Both composables watch the layout of a lazy grid or list and call onLoadMore when the last
 * visible item comes near the end of the loaded items. A derived boolean is recomputed from the
 * layout info, and a snapshot flow passes it on only when it flips, so onLoadMore runs once per
 * false-to-true change instead of on every scroll frame.
 */
package app.list.track

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun InfiniteGridHandler(
    lazyListState: LazyGridState,
    threshold: Int = 3,
    onLoadMore: () -> Unit
) {
    val shouldLoadMore = remember {
        derivedStateOf {
            val state = lazyListState.layoutInfo
            // Example with threshold 3 and 12 items: last visible index 8 gives 9 >= 9, which is
            // true, and index 7 gives 8 >= 9, which is false. With no visible items the index
            // counts as 0.
            val last = state.visibleItemsInfo.lastOrNull()
            (last?.index ?: 0) + 1 >= state.totalItemsCount - threshold
        }
    }

    LaunchedEffect(shouldLoadMore) {
        // Only changes pass through, so a load that leaves the end still in view fires again only
        // after the flag drops to false and rises again.
        snapshotFlow { shouldLoadMore.value }
            .distinctUntilChanged()
            .collect { should ->
                val state = lazyListState.layoutInfo
                // With zero items the condition is already true for the default threshold, so this
                // check keeps an empty grid from loading.
                if (should && state.totalItemsCount > 0) {
                    onLoadMore()
                }
            }
    }
}

@Composable
fun InfiniteListHandler(
    lazyListState: LazyListState,
    threshold: Int = 2,
    preload: Int = 1,
    onLoadMore: () -> Unit,
) {
    val shouldLoadMore = remember {
        derivedStateOf {
            val state = lazyListState.layoutInfo
            // With preload 1, threshold 2 and 10 items, last index 8 gives 9 > 8, which is true,
            // and index 7 gives 8 > 8, which is false. This comparison is strict, unlike the
            // grid's.
            val last = state.visibleItemsInfo.lastOrNull()
            (last?.index ?: 0) + preload > state.totalItemsCount - threshold
        }
    }

    LaunchedEffect(shouldLoadMore) {
        snapshotFlow { shouldLoadMore.value }
            .distinctUntilChanged()
            .collect { should ->
                val state = lazyListState.layoutInfo
                if (should && state.totalItemsCount > 0) {
                    onLoadMore()
                }
            }
    }
}

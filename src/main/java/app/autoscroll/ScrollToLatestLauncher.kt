package app.autoscroll

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ScrollToLatestLauncher(scope: CoroutineScope, listState: LazyListState) {
    scope.launch {
        // jump back to the first item, 48 less than the current value but never below 0
        val scrollOffset = (listState.firstVisibleItemScrollOffset - 48).coerceAtLeast(0)
        // Example: with h() at 100 the offset is 52; at 30 it clamps to 0 instead of going
        // negative.
        listState.scrollToItem(
            index = 0,
            scrollOffset = scrollOffset
        )
    }
}

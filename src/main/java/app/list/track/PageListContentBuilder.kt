/*
 * Fills a LazyColumn scope with an optional header row, one row per item and a single trailing
 * footer row. The item list is read from pageState once per invoke, while the footer reads the
 * state again inside its own composable, so it reflects the state at its own composition. Every
 * header and item row ends with a Spacer of spacing dp.
 */
package app.list.track

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import k2.r0_2

/**
 * Builds the list content with a header, items, spacing, loading indicator, and empty state.
 */
class PageListContentBuilder<T>(
    private val headerContent: (@Composable () -> Unit)?,
    private val pageState: State<PageListState<T>>,
    private val spacing: Float,
    private val itemContent: @Composable (T, Int) -> Unit,
    private val footerSpacing: Float,
    private val emptyContent: (@Composable () -> Unit)?
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
        // With a null headerContent no header row is emitted, so the first item becomes the list's
        // first row.
        if (headerContent != null) {
            lazyListScope.item {
                headerContent.invoke()
                Spacer(modifier = Modifier.height(spacing.dp))
            }
        }

        // Display each item with spacing and content
        val items = pageState.value.items
        with(lazyListScope) {
            // The index given to itemContent is the position within items, not within the lazy
            // list, so it starts at 0 even when a header row precedes it.
            itemsIndexed(items) { index, item ->
                itemContent(item, index)
                Spacer(modifier = Modifier.height(spacing.dp))
            }
        }

        // Footer (loading spinner or empty state)
        lazyListScope.item {
            val state = pageState.value
            // Empty content needs both no items and loadingState 0. For example, the default -1
            // with no items yields the footer spacer instead.
            if (state.items.isEmpty() && state.loadingState == 0) {
                // fillParentMaxSize sizes the empty content to the list's viewport rather than to
                // its own content.
                Box(modifier = Modifier.fillParentMaxSize()) {
                    emptyContent?.invoke()
                }
            } else if (state.loadingState == 2) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    CircularProgressIndicator(
                        Modifier
                            .align(Alignment.Center)
                            .size(25.dp),
                        r0_2.c,
                        3.dp,
                        r0_2.e
                    )
                }
            } else {
                // Uses footerSpacing rather than spacing, so with 8 and 24 the last item is
                // followed by 8 dp and then 24 dp.
                Spacer(modifier = Modifier.height(footerSpacing.dp))
            }
        }
    }
}

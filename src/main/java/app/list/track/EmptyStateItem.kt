/*
 * Draws one lazy-grid cell from the page state read during composition: the caller's empty content
 * filling the cell, a centred spinner, or a plain gap. Because pageState.value is read inside
 * invoke, the cell recomposes when a new PageListState is assigned to the state.
 */
package app.list.track

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.CircularProgressIndicator
import k2.r0_2

/**
 * Renders the empty content when the list is empty, a progress indicator while loading, or else a spacer.
 */
class EmptyStateItem<T>(
    private val pageState: State<PageListState<T>>,
    private val spacing: Float,
    private val emptyContent: (@Composable () -> Unit)?
) : @Composable (LazyGridItemScope.() -> Unit) {

    @Composable
    override fun LazyGridItemScope.invoke() {
        val state = pageState.value
        when {
            // Empty content needs both no items and loadingState 0. For example, the default -1
            // with no items falls through to the spacer.
            state.items.isEmpty() && state.loadingState == 0 -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    emptyContent?.invoke()
                }
            }
            // State 2, which setLoadingState(false) sets, shows the spinner whether or not items
            // are present.
            state.loadingState == 2 -> {
                Box(modifier = Modifier.fillMaxWidth()) {
                    CircularProgressIndicator(
                        Modifier
                            .align(Alignment.Center)
                            .size(25.dp),
                        r0_2.c,
                        3.dp,
                        r0_2.e
                    )
                }
            }
            else -> {
                // Covers loadingState 1, -1 and any other value with a gap of spacing dp.
                Spacer(modifier = Modifier.height(spacing.dp))
            }
        }
    }
}

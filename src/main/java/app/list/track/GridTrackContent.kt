/*
 * Picks a layout for a paged list. With a spec it renders PullRefreshLazyGrid, and without one it
 * renders PullRefreshLazyColumn, giving either the shared track state, item content and callbacks.
 */
package app.list.track

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import e1.a_2

class GridTrackContent<T : Any>(
    val trackState: State<PageListState<T>>,
    val content: @Composable (T, Int) -> Unit,
    val onIndexChanged: (Int) -> Unit,
    val horizontalSpacing: Dp,
    val verticalSpacing: Dp,
    val header: @Composable () -> Unit,
    val onVisible: (Boolean) -> Unit,
    val spec: a_2?,
    val spacing: Dp,
    val footer: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The footer is used only by the column branch, and verticalSpacing only by the grid
        // branch.
        if (spec != null) {
            // These arguments are positional, so their order must match PullRefreshLazyGrid's
            // parameters. Note that spacing sits between horizontalSpacing and verticalSpacing.
            PullRefreshLazyGrid(
                trackState,
                content,
                onIndexChanged,
                spec,
                horizontalSpacing,
                spacing,
                verticalSpacing,
                header,
                onVisible
            )
        } else {
            // horizontalSpacing is reused as the column's content padding.
            PullRefreshLazyColumn(
                trackState = trackState,
                content = content,
                footer = footer,
                onIndexChanged = onIndexChanged,
                spacing = spacing,
                contentPadding = horizontalSpacing,
                header = header,
                onVisible = onVisible
            )
        }
    }
}

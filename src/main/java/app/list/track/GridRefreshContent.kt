/*
 * Bundles every parameter of a pull-to-refresh grid into one object, so the content can be stored
 * and later rendered by calling the object. Invoking it passes each field unchanged, by name, to
 * PullRefreshBox.
 */
package app.list.track

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import e1.a_2
import e2.g_2

class GridRefreshContent<T : Any>(
    val gridState: g_2,
    val trackState: State<PageListState<T>>,
    val onVisible: (Boolean) -> Unit,
    val onIndexChanged: (Int) -> Unit,
    val header: @Composable () -> Unit,
    val footer: @Composable () -> Unit,
    val spec: a_2?,
    val horizontalSpacing: Dp,
    val verticalSpacing: Dp,
    val spacing: Dp,
    val content: @Composable (T, Int) -> Unit
) {

    /**
     * Must be called from a composable context. It emits only what PullRefreshBox emits for these
     * arguments.
     */
    @Composable
    operator fun invoke() {

        // A nullable spec is passed through as is, so how null is treated is decided inside
        // PullRefreshBox.
        PullRefreshBox(
            gridState = gridState,
            trackState = trackState,
            onVisible = onVisible,
            onIndexChanged = onIndexChanged,
            header = header,
            footer = footer,
            spec = spec,
            horizontalSpacing = horizontalSpacing,
            verticalSpacing = verticalSpacing,
            spacing = spacing,
            content = content
        )
    }
}

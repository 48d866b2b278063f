/*
 * Supplies a default indicator lambda taking state, top padding and indicator height, which
 * forwards to RefreshIndicatorContent with its default modifier and text style.
 */
package app.pulltorefresh

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

object RefreshComposables {

    @Suppress("ModifierParameter")
    val indicatorComposable: (@Composable (
        state: RefreshState,
        paddingTop: Dp,
        indicatorHeight: Dp
    ) -> Unit) = { state, paddingTop, indicatorHeight ->
        PullToRefreshIndicator.RefreshIndicatorContent(
            state = state,
            paddingTop = paddingTop,
            indicatorHeight = indicatorHeight
        )
    }
}

/*
 * Adapts PullRefreshLazyColumn to a (Composer, Int) function, so it can be called again later with
 * the arguments captured at construction. Every call forwards the same captured values, and the
 * composer is the only argument taken from the caller.
 */
package app.list.track

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags

/**
 * A class that binds [PullRefreshLazyColumn] with its lambda-driven configuration.
 */
class PageListBinder<T>(
    private val pageState: State<PageListState<T>>,
    private val itemsBinder: @Composable (T, Int) -> Unit,
    private val headerContent: (@Composable () -> Unit)?,
    private val onPageClick: ((Int) -> Unit)?,
    private val spacing: Float,
    private val footerSpacing: Float,
    private val emptyContent: (@Composable () -> Unit)?,
    private val onLoadMore: ((Boolean) -> Unit)?,
    private val changed: Int,
    private val changed2: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changedBits: Int) {
        // changedBits is ignored. The captured changed value has its lowest bit forced on before
        // updateChangedFlags adjusts it, while changed2 passes through unchanged.
        PullRefreshLazyColumn(
            pageState = pageState,
            itemsBinder = itemsBinder,
            headerContent = headerContent,
            onPageClick = onPageClick,
            spacing = spacing,
            footerSpacing = footerSpacing,
            emptyContent = emptyContent,
            onLoadMore = onLoadMore,
            composer = composer,
            changed = updateChangedFlags(changed or 1),
            changed2 = changed2
        )
    }
}

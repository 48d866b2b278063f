package app.list.track

import androidx.compose.runtime.State

/**
 * Requests more items through [onLoadMore].
 *
 * If `hasNext` is true, calls the callback with true to request additional items.
 */
class LoadMoreTrigger<T>(
    private val pageState: State<PageListState<T>>,
    private val onLoadMore: (Boolean) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        // With hasNext false nothing is requested, and the callback only ever receives true.
        if (pageState.value.hasNext) {
            onLoadMore(true)
        }
    }
}

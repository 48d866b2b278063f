/*
 * Holds a view model and the observed user-search state so that SearchInputBar can be emitted
 * through a plain invoke call.
 */
package app.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zenretix.nearby.app.im.search.viewmodel.SearchUserResult
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel

/**
 * Re-runs the user search list composable for the given state.
 */
class SearchHeaderContent(
    private val viewModel: SearchViewModel?,
    private val searchState: State<SearchUserResult?>,
    private val retryKey: Int
) {

    /**
     * The operator lets an instance be called like a composable function.
     */
    @Composable
    operator fun invoke() {
        SearchInputBar(viewModel, searchState)
    }
}

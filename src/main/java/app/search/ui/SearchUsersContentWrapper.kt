/*
 * Composable that shows SearchInputBar bound to the view model and the user search result state,
 * passing both through unchanged.
 */
package app.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zenretix.nearby.app.im.search.viewmodel.SearchUserResult
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel

@Composable
fun SearchUsersContentWrapper(
    viewModel: SearchViewModel?,
    results: State<SearchUserResult>
) {
    SearchInputBar(
        viewModel = viewModel,
        state = results
    )
}

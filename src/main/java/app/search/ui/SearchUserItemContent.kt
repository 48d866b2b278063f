/*
 * Draws one searched-user row by looking up the user at the given index and passing it, with the
 * view model and the current keyword, to UserInfoItem.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zenretix.nearby.app.im.search.viewmodel.SearchUserResult
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel
import com.zenretix.nearby.app.login.entity.UserInfo

class SearchUserItemContent(
    private val items: List<UserInfo>,
    private val viewModel: SearchViewModel,
    private val searchState: State<SearchUserResult?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val user = items[index]
        // Reading State.value here makes the row recompose when the search state changes; keyword
        // is null while no result is held.
        val keyword = searchState.value?.keyword
        UserInfoItem(user, viewModel, keyword)
    }
}

/*
 * Fills a LazyColumn with one entry per user. invoke builds a key provider, a content-type
 * provider and a shared item renderer from the same list, then registers them with
 * LazyListScope.items.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.zenretix.nearby.app.im.search.viewmodel.SearchUserResult
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel
import com.zenretix.nearby.app.login.entity.UserInfo

/**
 * Adds one list item per searched user to a LazyColumn.
 */
class SearchUserListBuilder(
    private val items: List<UserInfo>,
    private val viewModel: SearchViewModel,
    private val searchState: State<SearchUserResult?>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val keyProvider = UserItemProvider(UserItemKeyFactory, items)
        val contentTypeProvider = SearchResultContentTypeProvider(items)
        val itemContent = SearchUserItemContent(items, viewModel, searchState)

        // count equals items.size, so every index handed to itemContent is valid for items[index]
        // in SearchUserItemContent.
        scope.items(
            count = items.size,
            key = keyProvider,
            contentType = contentTypeProvider
        ) { index ->
            itemContent(this, index)
        }
    }
}

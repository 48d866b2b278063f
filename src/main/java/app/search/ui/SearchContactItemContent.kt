/*
 * Renders one row of the contact search results by passing the user at the given index to
 * UserItem, along with the keyword from the current search result.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zenretix.nearby.app.im.search.viewmodel.SearchResult
import com.zenretix.nearby.app.im.search.viewmodel.SearchUserInfo

/** LazyListScope 용 아이템 Composable (LazyItemScope 수신자, 인자 1개). */
internal class SearchContactItemContent(
    private val userInfoList: List<SearchUserInfo>,
    private val keywordState: State<SearchResult>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override operator fun invoke(receiver: LazyItemScope, index: Int) {
        val item = userInfoList[index]
        // Reading keywordState.value inside the composable makes the row recompose when the search
        // result changes.
        val keyword = keywordState.value.keyword
        UserItem(item, keyword, index)
    }
}

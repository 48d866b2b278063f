/*
 * Fills a lazy list with one row per SearchUserInfo in the current search result.
 * SearchUserKeyFactory keys the rows and SearchContactItemContent draws them.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.zenretix.nearby.app.im.search.viewmodel.SearchResult

internal class SearchContactListBuilder(
    private val keywordState: State<SearchResult>,
) : (LazyListScope) -> Unit {
    override fun invoke(receiver: LazyListScope) {
        // All rows and keys index into this one list, read when the builder runs.
        val userInfoList = keywordState.value.userInfoList
        val key = SearchUserKeyFactory
        // Keys join the index and the conversation id, so index 2 with id 7 gives "2_7".
        receiver.items(
            count = userInfoList.size,
            key = key?.let { SearchUserItemProvider(it, userInfoList) },
            contentType = SearchUserContentTypeProvider(userInfoList),
            itemContent = { index ->
                SearchContactItemContent(
                    userInfoList = userInfoList,
                    keywordState = keywordState,
                )(this, index)
            },
        )
    }
}

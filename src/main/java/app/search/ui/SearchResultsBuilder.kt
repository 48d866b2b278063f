/*
 * Fills a lazy list with one row per search result message, handing each row its index, the
 * message list and the optional result state.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.hyphenate.chat.EMMessage
import com.zenretix.nearby.app.im.search.viewmodel.SearchMessageResult

internal class SearchResultsBuilder(
    private val messages: List<EMMessage>,
    private val resultState: State<SearchMessageResult?>?
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val key = MessageKeyFactory
        val count = messages.size
        // The key and content-type helpers receive the same list whose size gives the count, so
        // indexes stay aligned with messages.
        scope.items(
            count = count,
            key = key?.let {
                IndexedMessageKeyMapper(
                    keyFunction = it,
                    items = messages
                )
            },
            contentType = NullItemLookup(items = messages),
            itemContent = { index ->
                SearchMessageItemContent(messages = messages, resultState = resultState, index = index)
            }
        )
    }
}

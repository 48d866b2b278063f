/*
 * Gathers a conversation's server history one page at a time into a single shared list. On each
 * success the page is appended. If the result has a non-empty cursor, the next page is requested
 * with a new callback. That callback carries the same list, id, type, page size and option.
 */
package app.chat2

import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMCursorResult
import com.hyphenate.chat.EMFetchMessageOption
import com.hyphenate.chat.EMMessage

class MessageHistoryFetchCallback(
    private val messages: MutableList<EMMessage>,
    private val conversationId: String,
    private val conversationType: EMConversation.EMConversationType,
    private val pageSize: Int,
    private val fetchOption: EMFetchMessageOption
) : EMValueCallBack<EMCursorResult<EMMessage>> {
    override fun onSuccess(value: EMCursorResult<EMMessage>?) {
        value?.let { cursorResult ->
            cursorResult.data?.let { fetchedMessages ->
                if (fetchedMessages.size > 0) {
                    messages.addAll(fetchedMessages)
                }
            }
            // A null or empty cursor ends the chain. For example, three pages arrive as three
            // appends to messages, and then a blank cursor stops the requests.
            cursorResult.cursor?.takeIf { it.isNotEmpty() }?.let { nextCursor ->
                EMClient.getInstance().chatManager().asyncFetchHistoryMessages(
                    conversationId, conversationType, pageSize, nextCursor,
                    fetchOption,
                    MessageHistoryFetchCallback(
                        messages, conversationId, conversationType, pageSize, fetchOption
                    )
                )
            }
        }
    }
    /**
     * An error ends the chain and leaves the pages fetched so far in messages.
     */
    override fun onError(error: Int, errorMsg: String) {}
}

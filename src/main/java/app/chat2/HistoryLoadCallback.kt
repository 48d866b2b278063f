/*
 * Receives one page of server conversations, asks for the next page while a cursor remains, and
 * starts a fetch of up to 50 history messages for each conversation. Paging chains by creating a
 * new callback for each cursor, so it continues until the server returns an empty or null cursor.
 * Errors are ignored.
 */
package app.chat2

import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMCursorResult
import com.hyphenate.chat.EMFetchMessageOption
import com.hyphenate.chat.EMMessage
import app.files.KvStore

class HistoryLoadCallback : EMValueCallBack<EMCursorResult<EMConversation>> {
    override fun onError(code: Int, errorMsg: String) {

    }

    override fun onSuccess(result: EMCursorResult<EMConversation>) {
        // The next page is requested before this page's conversations are handled, and both
        // proceed asynchronously.
        if (result.cursor?.isNotEmpty() == true) {
            EMClient.getInstance().chatManager().asyncFetchConversationsFromServer(50, result.cursor,
                HistoryLoadCallback()
            )
        }
        if (result.data?.isNotEmpty() == true) {
            // Writes "loader" under "load_hx_data_from_server" once for each non-empty page.
            KvStore.putScopedString("load_hx_data_from_server", "loader")
            val option = EMFetchMessageOption()
            // One option object is shared by every conversation's fetch in this page.
            option.setIsSave(true)
            for (emConversation in result.data) {
                // A fresh list for each conversation goes to MessageHistoryFetchCallback with the
                // same id, type, page size 50 and option, while the fetch itself starts from an
                // empty message id.
                val contentJson: MutableList<EMMessage> = ArrayList()
                val conversationId = emConversation.conversationId()
                val conversationType = emConversation.type
                EMClient.getInstance().chatManager()
                    .asyncFetchHistoryMessages(conversationId, conversationType, 50, "", option,
                        MessageHistoryFetchCallback(
                            contentJson,
                            conversationId,
                            conversationType,
                            50,
                            option
                        )
                    )
            }

        }
    }

}

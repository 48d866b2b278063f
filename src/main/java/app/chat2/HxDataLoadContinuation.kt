/*
 * Pulls chat history from the server when the logged-in IM client has no conversation holding
 * messages, then schedules ImConnectTask after 5000 ms. Returns at once, scheduling nothing, when
 * not logged in.
 */
package app.chat2

import app.executor.AppExecutors
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage

suspend fun loadHxDataFromServer() {
    if (EMClient.getInstance().isLoggedIn.not()) return
    val conversations = EMClient.getInstance().chatManager().getAllConversations()
    var realConversationCount = 0

    // Counts conversations with at least one message; a null map is iterated as empty.
    for (conversation in conversations?.values ?: arrayListOf<EMConversation>()) {
        val contentJson: MutableList<EMMessage> = conversation.getAllMessages()
        if (contentJson.isNotEmpty()) {
            realConversationCount++
        }
    }
    // For example, two conversations with no messages give a count of 0, so the server fetch
    // starts from an empty cursor with page size 50.
    if (conversations == null || conversations.isEmpty() || realConversationCount == 0) {
        EMClient.getInstance().chatManager().asyncFetchConversationsFromServer(
            50,
            "",
            HistoryLoadCallback()
        )
    }
    // Runs whenever logged in, whether or not a fetch started.
    AppExecutors.runDelayed(ImConnectTask(), 5000L)

}

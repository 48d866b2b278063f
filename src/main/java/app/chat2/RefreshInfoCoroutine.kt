/*
 * Refreshes a ChatActivity's unread count and last-active text from the Hyphenate conversation
 * cache. It then reloads the activity's chat model on the main thread through withMain.
 */
package app.chat2

import com.hyphenate.chat.EMClient
import com.zenretix.nearby.app.im.ChatActivity
import kotlinx.coroutines.CoroutineScope
import app.net.withMain
import app.chat.conversation.NimiConversationDelegate.RelativeTime

suspend fun refreshInfoCoroutine(scope: CoroutineScope, chatActivity: ChatActivity) {
    /**
     * 获取未读消息数和最后消息时间
     */
    val conversationMap = EMClient.getInstance().chatManager().allConversations
    val hxId = chatActivity.conversationId
    // If the map lacks the id, both fields keep their old values. The unread count falls back to 0
    // only when the stored conversation is null.
    if (conversationMap != null && hxId != null && conversationMap.containsKey(hxId)) {
        chatActivity.unreadCount = conversationMap.get(hxId)?.getUnreadMsgCount() ?: 0
        // With no last message, the previous lastActiveTime is kept. A null time becomes 0 before
        // formatting.
        if (conversationMap.get(hxId)?.getLastMessage() != null) {
            val lastMessageTime: Long = conversationMap.get(hxId)?.getLastMessage()?.msgTime ?: 0
            chatActivity.lastActiveTime = RelativeTime.formatTimeAgo(lastMessageTime)
        }
    }

    withMain({
        /**
         * 切回主线程重新加载数据
         */
        chatActivity.chatModel().refreshInfo(chatActivity.intent)
    }, scope)
}

/*
 * Copies a conversation's group flag, id, unread count and last-message digest into a conversation
 * list layout, then sets the layout's criteria from cached user info.
 */
package task

import app.chat2.UserInfoProvider
import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.hyphenate.easeui.utils.EaseSmileUtils
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.im.hx.core.NimiEaseConversationListLayout

class ConversationTask(
    val type: Int,
    val target: Any,
    val arg: Any
) : Runnable {
    // Fills the conversation list's tracking fields for a long-pressed conversation.
    override fun run() {
        val layout =
            target as NimiEaseConversationListLayout
        val info = arg as EaseConversationInfo

        // info.info must be an EMConversation; each field casts it again.
        layout.isGroup =
            (info.info as EMConversation).isGroup()
        layout.chatUsername =
            (info.info as EMConversation).conversationId()
        layout.unreadCount =
            (info.info as EMConversation).getUnreadMsgCount()
        // Storing toString() keeps only the text of the smiley-converted digest.
        layout.lastMessageText = EaseSmileUtils.getSmiledText(
            NimiApp.appInstance,
            EaseCommonUtils.getMessageDigest(
                (info.info as EMConversation).lastMessage,
                NimiApp.appInstance
            )
        ).toString()

        // A null username is looked up as an empty string.
        val data = UserInfoProvider.getUserInfo(layout.chatUsername.orEmpty())
        data?.let {
            // Groups take criteriaVirtual and other chats criteria; with no user info the criteria
            // is offline.
            layout.criteria = if (layout.isGroup) {
                it.criteriaVirtual
            } else {
                it.criteria
            }
        } ?: let {
            layout.criteria = "offline"
        }
    }
}

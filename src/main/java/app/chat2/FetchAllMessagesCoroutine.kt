/*
 * Scans up to 400 stored messages of the chat's conversation. It counts the user's own messages
 * into messageIndex and everyone else's into newMessageCount. If it finds an unread custom
 * "request_lover" message from the other side, it posts a MessageFlags event with that message's
 * req_id. It then passes the message list to postUnplayedGiftEvent.
 */
package app.chat2

import chat.ChatFragment
import org.greenrobot.eventbus.EventBus

import android.text.TextUtils
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import app.login2.UserSession
import app.analytics.ErrorLogger

fun ChatFragment.fetchAllMessages() {
    try {
        val messages = EMClient.getInstance().chatManager()
            .getConversation(conversationId)
            .loadMoreMsgFromDB(null, 400)

        var hasRequest: EMCustomMessageBody? = null
        messages.forEach {
            if (TextUtils.equals(it.from, UserSession.userInfo.hx_username)) {
                // Both counters are only added to here and never reset, so a second call counts
                // the same messages again.
                messageIndex++
            } else {
                newMessageCount++
                if (it.type == EMMessage.Type.CUSTOM &&
                    it.isUnread && (it.body as? EMCustomMessageBody)?.event() == "request_lover"
                ) {
                    it.body.takeIf { body -> body is EMCustomMessageBody }?.let { body ->
                        hasRequest = body as EMCustomMessageBody
                        // return@forEach ends only this element's lambda, so a later matching
                        // message overwrites hasRequest and the last match wins.
                        return@forEach
                    }
                }
            }
        }
        if (hasRequest != null) {
            val reqId = hasRequest!!.params["req_id"]
            EventBus.getDefault().post(MessageFlags(reqId, true))
        }
        postUnplayedGiftEvent(messages)
    } catch (e: Exception) {
        ErrorLogger.log(
            "fetchHistoryMessages error, msg:", e.localizedMessage, "ChatFragment"
        )
    }
}

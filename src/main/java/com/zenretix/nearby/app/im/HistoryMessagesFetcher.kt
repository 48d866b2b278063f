/*
 * Rebuilds the shared ChatActivity.historyMessages list from the conversation's most recent
 * locally stored messages. Each message becomes a MessageContent holding a sender id, a timestamp
 * in seconds, a type tag and content. Text messages keep their text, images keep their remote URL,
 * and custom messages use their event name as type with their params serialized to JSON. Any
 * exception is logged and ends the pass, leaving whatever was added so far.
 */
package com.zenretix.nearby.app.im

import app.analytics.ErrorLogger
import kotlinx.coroutines.CoroutineScope

import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMImageMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import app.files.JsonUtils
import app.login2.UserSession

class HistoryMessagesFetcher(
    val activity: ChatActivity,
    @Suppress("UNUSED_PARAMETER") unused: Any? = null
) : suspend (CoroutineScope) -> Unit {



    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A null start message id with page size 20 loads up to 20 of the latest messages from
            // the local database.
            val loadMoreMsgFromDB = EMClient.getInstance().chatManager()
                .getConversation(activity.conversationId).loadMoreMsgFromDB(null, 20)
            // Clearing comes only after the load returns, so a load that throws leaves the
            // previous list untouched.
            ChatActivity.historyMessages.clear()

            for (eMMessage in loadMoreMsgFromDB) {
                // Messages sent from the logged-in account get the local user id. All others get
                // the chat partner's id, which is null when activity.userInfo is unset.
                val senderUid =
                    if (eMMessage.from == UserSession.userInfo.hx_username) {
                        UserSession.getUserId().toString()
                    } else {
                        activity.userInfo?.user_id?.toString()
                    }
                val messageContent = MessageContent(
                    uid = senderUid,
                    sent_ts = eMMessage.msgTime / 1000
                )

                when (eMMessage.type) {
                    EMMessage.Type.TXT -> {
                        messageContent.type = "txt"
                        val eMBody = eMMessage.body
                        val eMText = eMBody as? EMTextMessageBody
                        messageContent.content = eMText?.message
                    }
                    EMMessage.Type.IMAGE -> {
                        messageContent.type = "img"
                        var eMBody = eMMessage.body
                        val eMImage = eMBody as? EMImageMessageBody
                        messageContent.content = eMImage?.remoteUrl
                    }
                    EMMessage.Type.CUSTOM -> {
                        val eMBody = eMMessage.body
                        val eMCustom = eMBody as? EMCustomMessageBody
                        messageContent.type = eMCustom?.event()
                        val eMBody0 = eMMessage.body
                        val eMCustom0 = eMBody0 as? EMCustomMessageBody
                        messageContent.content = JsonUtils.toJson(eMCustom0?.getParams())
                    }
                    else -> {}
                }
                // Types other than text, image and custom keep the default empty type and are
                // skipped. A custom message whose event() is null has a null type and is still
                // added.
                if (messageContent.type != "") {
                    ChatActivity.historyMessages.add(messageContent)
                }
            }
        } catch (e: Exception) {
            ErrorLogger.log("fetchHistoryMessages error, msg:", e.localizedMessage, "ChatFragment")
        }

    }
}

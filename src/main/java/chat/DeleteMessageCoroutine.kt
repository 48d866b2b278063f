/*
 * Asks the IM service to delete a message by id, attaching an event map built from the message's
 * sender, recipient and time.
 */
package chat

import com.hyphenate.chat.EMMessage
import com.zenretix.nearby.app.im.viewmodels.ChatModel

internal suspend fun ChatModel.deleteMessage(msg: EMMessage) =
    imService.deleteMessage(msg.msgId, mapOf(
        "chat_type" to "msg_delete",
        "from" to msg.from,
        "to" to msg.to,
        "eventType" to if(msg.chatType == EMMessage.ChatType.Chat) "chat" else "groupchat",
        "msg_id" to msg.msgId,
        "timestamp" to msg.msgTime
    ))

/*
 * Picks and binds conversation-list rows whose latest message is a custom message with the event
 * "notification". The list calls isForViewType for each item, and a true result routes that row's
 * binding here, which reuses the NimiConversationDelegate binding as it is.
 */
package app.im.notification

import android.annotation.SuppressLint
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.modules.conversation.delegate.EaseDefaultConversationDelegate
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle
import app.chat.conversation.NimiConversationDelegate

class NotificationConversationDelegate(setModel: EaseConversationSetStyle) :
    NimiConversationDelegate(setModel) {

    override fun isForViewType(item: EaseConversationInfo?, position: Int): Boolean {
        // A null item, or info that is not an EMConversation, falls through to false.
        val conversation = item?.info
        if (conversation is EMConversation) {
            // A conversation with no last message never matches.
            val msg = conversation.lastMessage
            if (msg?.type == EMMessage.Type.CUSTOM) {
                // The safe cast turns an unexpected body type into false rather than an exception.
                val body = msg.body as? EMCustomMessageBody
                return body?.event() == "notification"
            }
        }
        return false
    }

    @SuppressLint("SetTextI18n")
    override fun onBindConViewHolder(
        vh: EaseDefaultConversationDelegate.ViewHolder,
        position: Int,
        item: EaseConversationInfo?
    ) {
        // Nothing is added on top of the parent's binding.
        super.onBindConViewHolder(vh, position, item)
    }
}

/*
 * Renders the conversation-list row for conversations whose last message is a custom
 * "request_lover" message. isForViewType selects the row. onBindConViewHolder then lets the parent
 * bind the common parts and overwrites the preview text from the message's params map. The text
 * depends on whether the current user is the receiver.
 */
package app.chat.ringmsg

import android.annotation.SuppressLint
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.modules.conversation.delegate.EaseDefaultConversationDelegate
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle
import app.chat.conversation.NimiConversationDelegate
import app.login2.VirtualUserModel

class RequestLoverConversationDelegate(setModel: EaseConversationSetStyle) :
    NimiConversationDelegate(setModel) {
    override fun isForViewType(conversation: EaseConversationInfo?, position: Int): Boolean {
        // Gives false for null info, a non-EMConversation, a missing last message, a non-custom
        // type, or any other event name.
        return conversation != null && conversation.info is EMConversation && (conversation.info as EMConversation).lastMessage?.type == EMMessage.Type.CUSTOM && (conversation.info as EMConversation).lastMessage.body?.let { it as? EMCustomMessageBody }?.event() == "request_lover"
    }

    @SuppressLint("SetTextI18n")
    override fun onBindConViewHolder(
        holder: EaseDefaultConversationDelegate.ViewHolder,
        position: Int,
        conversation: EaseConversationInfo?
    ) {
        super.onBindConViewHolder(holder, position, conversation)
        // These casts assume isForViewType already matched this conversation; otherwise they
        // throw.
        val customMessageBody = (conversation?.info as EMConversation).lastMessage.body as EMCustomMessageBody
        val params = customMessageBody.params
        // The user id is compared as a string with receiver_uid. If they differ, the user is
        // treated as the sender.
        holder.message.text = if (VirtualUserModel.getUserInfo().user_id.toString() == params["receiver_uid"]) {
            var name = params["sender_name"]
            // Example: a sender_name of "Alexandria" (10 chars) becomes "Alexand..." with the
            // first 7 chars kept. A name of 7 chars or fewer is shown whole.
            if (name!=null && name.length>7){
                name=name.substring(0,7)+"..."
            }
            "$name sent you ${params["ring_name"]} ring*1"
        } else {
            "You sent ${params["receiver_name"]} ${params["ring_name"]} ring*1"
        }
    }

}

/*
 * Picks conversation rows whose last message is a custom "voice_call" event, binds them through
 * the parent delegate, then replaces the message line with a voice-room label. isForViewType
 * decides the row type, and onBindConViewHolder relies on that check having passed.
 */
package app.im.delegate

import app.chat.conversation.NimiConversationDelegate
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.modules.conversation.delegate.EaseDefaultConversationDelegate
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle

/**
 * Conversations whose last message is a voice-room invitation show the room instead of the digest.
 */
class VoiceCallConversationDelegate(setModel: EaseConversationSetStyle) : NimiConversationDelegate(setModel) {
    override fun isForViewType(item: EaseConversationInfo?, position: Int): Boolean {
        // A null item, a non-EMConversation info or a missing last message returns false.
        val last = (item?.info as? EMConversation)?.lastMessage ?: return false
        return last.type == EMMessage.Type.CUSTOM && (last.body as? EMCustomMessageBody)?.event() == "voice_call"
    }

    override fun onBindConViewHolder(
        holder: EaseDefaultConversationDelegate.ViewHolder,
        position: Int,
        info: EaseConversationInfo?
    ) {
        // The parent binds first, and the line below then replaces holder.message's text.
        super.onBindConViewHolder(holder, position, info)
        // These casts hold only for items isForViewType accepted, so the two methods must stay in
        // step.
        val body = (info?.info as EMConversation).lastMessage.body as EMCustomMessageBody
        // A missing room_name leaves just the label, for example "[Voice room] ".
        holder.message.text = "[Voice room] ${body.params["room_name"] ?: ""}"
    }
}

/*
 * Supplies the conversation-list row for conversations whose latest message is a custom
 * "reward_text" event. The adapter calls isForViewType to claim an item, then onBindConViewHolder
 * fills the row through the parent delegate's binding and swaps in the reward text as the preview.
 */
package app.chat.delegate

import android.annotation.SuppressLint
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.modules.conversation.delegate.EaseDefaultConversationDelegate
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle
import com.hyphenate.easeui.utils.EaseCommonUtils
import app.chat.conversation.NimiConversationDelegate

/**
 * 1. Get last message from conversation.
 * 2. Parse last message to see if it's a reward message.
 * 3. If it's a reward message, use it as message text.
 */
class RewardConversationDelegate(setModel: EaseConversationSetStyle) :
    NimiConversationDelegate(setModel) {

    override fun isForViewType(item: EaseConversationInfo?, position: Int): Boolean {
        val conv = item?.info
        if (conv is EMConversation) {
            // A null or non-custom last message falls through to false, so other delegates handle
            // it.
            if (conv.lastMessage?.type == EMMessage.Type.CUSTOM) {
                val body = conv.lastMessage.body as? EMCustomMessageBody
                if (body?.event() == "reward_text") {
                    return true
                }
            }
        }
        return false
    }

    @SuppressLint("SetTextI18n")
    override fun onBindConViewHolder(
        holder: EaseDefaultConversationDelegate.ViewHolder,
        position: Int,
        item: EaseConversationInfo?
    ) {
        // The cast is unchecked and relies on isForViewType having already accepted this item as
        // an EMConversation.
        val conv = item?.info as EMConversation
        val params = EaseCommonUtils.getCustomMessageBody(conv.lastMessage)?.params
        // The parent binding runs first so that the next line overwrites the default preview text
        // it sets.
        super.onBindConViewHolder(holder, position, item)
        // A missing params map or a missing "message" key leaves the preview empty instead of
        // showing the parent's text.
        holder.message.text = params?.get("message") ?: ""
    }
}

/*
 * Claims custom messages whose event is "voice_call" and builds a VoiceCallMessageChatRow for
 * each, on the sent or received side. The row is wrapped in a plain EaseChatRowViewHolder that
 * carries the click listener.
 */
package app.im.delegate

import android.view.View
import android.view.ViewGroup
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate
import com.hyphenate.easeui.interfaces.MessageListItemClickListener
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.zenretix.nearby.app.im.hx.custommsg.voicecall.VoiceCallMessageChatRow

/**
 * Rows of "voice_call" custom messages: an invitation into the sender's voice room.
 */
class VoiceCallMessageDelegate : EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder>() {
    /**
     * A null item yields false here, because the type comparison fails before the body is read.
     */
    override fun isForViewType(item: EMMessage?, position: Int): Boolean =
        item?.type == EMMessage.Type.CUSTOM && (item.body as EMCustomMessageBody).event() == "voice_call"

    /**
     * Each call builds a new row and passes isSender through unchanged.
     */
    override fun getEaseChatRow(parent: ViewGroup, isSender: Boolean): EaseChatRow =
        VoiceCallMessageChatRow(parent.context, isSender)

    override fun createViewHolder(view: View, itemClickListener: MessageListItemClickListener?): EaseChatRowViewHolder =
        EaseChatRowViewHolder(view, itemClickListener)
}

/*
 * Picks the chat-list row for custom messages whose event is "lover_send_ring". It creates a
 * CoupleRingMessageChatRow for each and wraps it in the standard EaseChatRowViewHolder.
 */
package app.chat.ringmsg

import android.view.View
import android.view.ViewGroup
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate
import com.hyphenate.easeui.interfaces.MessageListItemClickListener
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.zenretix.nearby.app.im.hx.custommsg.ring.CoupleRingMessageChatRow

class RingMessageDelegate : EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder>() {
    override fun isForViewType(message: EMMessage, position: Int): Boolean {
        // The CUSTOM type test comes first, so the body cast runs only for custom messages.
        return message.type == EMMessage.Type.CUSTOM && (message.body as EMCustomMessageBody).event() == "lover_send_ring"
    }

    override fun getEaseChatRow(parent: ViewGroup, isOutgoing: Boolean): EaseChatRow {
        // The outgoing flag goes to the row unchanged.
        return CoupleRingMessageChatRow(parent.context, isOutgoing)
    }

    override fun createViewHolder(view: View?, itemClickListener: MessageListItemClickListener?): EaseChatRowViewHolder {
        // The view must be non-null; !! throws NullPointerException otherwise.
        return EaseChatRowViewHolder(view!!, itemClickListener)
    }
}

/*
 * Renders custom chat messages with the event "notification". The message adapter calls
 * isForViewType to choose this delegate. It then builds the row view with getEaseChatRow and wraps
 * it with createViewHolder.
 */
package app.im.notification

import android.view.View
import android.view.ViewGroup
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate
import com.hyphenate.easeui.interfaces.MessageListItemClickListener
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.zenretix.nearby.app.im.hx.custommsg.notification.NotificationMessageChatRow

class NotificationMessageDelegate : EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder>() {

    override fun createViewHolder(
        view: View?,
        itemClickListener: MessageListItemClickListener?
    ): EaseChatRowViewHolder {
        // The view is asserted non-null and throws if it is null.
        return EaseChatRowViewHolder(view!!, itemClickListener)
    }

    override fun getEaseChatRow(parent: ViewGroup, isSender: Boolean): EaseChatRow {
        return NotificationMessageChatRow(parent.context, isSender)
    }

    override fun isForViewType(item: EMMessage, position: Int): Boolean {
        return if (item.type == EMMessage.Type.CUSTOM) {
            // Hard cast: every CUSTOM message reaching here is expected to carry an
            // EMCustomMessageBody.
            val body = item.body as EMCustomMessageBody
            body.event() == "notification"
        } else {
            false
        }
    }

}

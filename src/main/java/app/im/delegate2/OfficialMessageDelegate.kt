/*
 * Adapter delegate for the chat list that claims custom messages whose event is "official_im".
 * Those messages are drawn with OfficialMessageChatRow inside a plain EaseChatRowViewHolder.
 */
package app.im.delegate2

import android.view.View
import android.view.ViewGroup
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate
import com.hyphenate.easeui.interfaces.MessageListItemClickListener
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.zenretix.nearby.app.im.hx.official.OfficialMessageChatRow

class OfficialMessageDelegate : EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder>() {
    override fun createViewHolder(
        root: View?,
        itemClickListener: MessageListItemClickListener?
    ): EaseChatRowViewHolder = EaseChatRowViewHolder(root!!, itemClickListener)

    override fun getEaseChatRow(parent: ViewGroup, isSender: Boolean): EaseChatRow {
        return OfficialMessageChatRow(parent.context, isSender)
    }

    override fun isForViewType(item: EMMessage, position: Int): Boolean {
        val message = item
        // Because && stops at the type check, the body is cast to EMCustomMessageBody only for
        // CUSTOM messages; any other event yields false.
        return (message.type == EMMessage.Type.CUSTOM
                && (message.body as EMCustomMessageBody).event() == "official_im")
    }
}

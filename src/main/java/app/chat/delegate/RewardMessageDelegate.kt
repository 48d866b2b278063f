/*
 * Message-list delegate that claims text messages carrying a positive "nimi_msg_version" int
 * attribute and renders them with RewardMessageChatRow. The adapter calls isForViewType to pick
 * the delegate, then getEaseChatRow to build the row view, then createViewHolder to wrap that
 * view.
 */
package app.chat.delegate

import android.view.View
import android.view.ViewGroup
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate
import com.hyphenate.easeui.interfaces.MessageListItemClickListener
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.zenretix.nearby.app.im.hx.custommsg.reward.RewardMessageChatRow

class RewardMessageDelegate : EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder>() {

    override fun isForViewType(item: EMMessage, position: Int): Boolean {
        val message = item
        // An absent attribute reads as 0, so only messages with version 1 or higher match.
        return (message.type == EMMessage.Type.TXT &&
                message.getIntAttribute("nimi_msg_version", 0) > 0)
    }

    override fun getEaseChatRow(parent: ViewGroup, isSender: Boolean): EaseChatRow? {
        return RewardMessageChatRow(parent.context, isSender)
    }

    override fun createViewHolder(view: View?, listener: MessageListItemClickListener?): EaseChatRowViewHolder? {
        // The view is asserted non-null, so a null view throws here.
        return EaseChatRowViewHolder(view!!, listener)
    }

}

/*
 * Supplies the chat-message row for custom messages whose event is "gift". isForViewType selects
 * this delegate, and getEaseChatRow builds a GiftMessageChatRow for the sending or receiving side.
 * createViewHolder wraps that view in a plain EaseChatRowViewHolder.
 */
package chat2

import android.view.View
import android.view.ViewGroup
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate
import com.hyphenate.easeui.interfaces.MessageListItemClickListener
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.zenretix.nearby.app.im.hx.custommsg.gift.GiftMessageChatRow

class GiftMessageDelegate : EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder>() {

  override fun isForViewType(item: EMMessage?, position: Int): Boolean {
    val giftMessage = (item as EMMessage).run {
      // Both conditions must hold, and && skips reading the body of non-custom messages.
      type == EMMessage.Type.CUSTOM && (body as EMCustomMessageBody).event() == "gift"
    }
    return giftMessage
  }

  override fun getEaseChatRow(parent: ViewGroup, isSender: Boolean): EaseChatRow =
    GiftMessageChatRow(parent.context, isSender)

  override fun createViewHolder(
    view: View,
    itemClickListener: MessageListItemClickListener?
  ): EaseChatRowViewHolder {
    return EaseChatRowViewHolder(view, itemClickListener)
  }

}

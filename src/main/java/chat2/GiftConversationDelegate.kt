/*
 * Renders the conversation-list row when the last message of a conversation is a custom "gift"
 * event, replacing the default preview with a charm and gold summary. isForViewType chooses this
 * delegate. onBindConViewHolder reads the gift params from that last message and sets the
 * hideContent flag before the parent bind runs. It then overwrites holder.message with text chosen
 * by comparing the current user's id with the sender and receiver ids.
 */
package chat2

import android.annotation.SuppressLint
import app.chat.conversation.NimiConversationDelegate
import app.login2.VirtualUserModel
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.modules.conversation.delegate.EaseDefaultConversationDelegate
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle
import com.hyphenate.easeui.utils.EaseCommonUtils

class GiftConversationDelegate(
  setModel: EaseConversationSetStyle
) : NimiConversationDelegate(setModel) {


  override fun isForViewType(item: EaseConversationInfo?, position: Int): Boolean {
    val forViewType: Boolean = item?.run {
      // A null item gives false through the elvis. Info that is not an EMConversation returns
      // false from the run block.
      val currentMessage = (info as? EMConversation ?: return@run false).lastMessage
      (currentMessage?.type == EMMessage.Type.CUSTOM) &&
        ((currentMessage.body as? EMCustomMessageBody)?.event() == "gift")

    } ?: false
    return forViewType
  }

  @SuppressLint("SetTextI18n")
  override fun onBindConViewHolder(
    holder: EaseDefaultConversationDelegate.ViewHolder,
    position: Int,
    info: EaseConversationInfo?
  ) {
    val message = (info?.info as EMConversation).lastMessage
    val customMessageBody = EaseCommonUtils.getCustomMessageBody(message)?.params
    // Mark the message so its default content is hidden; the gift text is set below
    EaseCommonUtils.putMessageCustomBodyParams(message, "hideContent", "true")
    // holder.message is set after this call, so the gift text replaces whatever the parent bind
    // wrote there.
    super.onBindConViewHolder(holder, position, info)
    val rebate: String = getParamOrEmpty("rebate", customMessageBody)
    val receiverUserId: String = getParamOrEmpty("receiver_user_id", customMessageBody)
    val senderUserId: String = getParamOrEmpty("sender_user_id", customMessageBody)
    val receiverName: String = getParamOrEmpty("receiver_name", customMessageBody)
    val charisma: String = getParamOrEmpty("charisma", customMessageBody)


    // The gold part is dropped only when rebate is exactly "0". A missing rebate gives "", which
    // still shows " gold +". For example, rebate "5" gives " gold +5".
    val goldStr = if (rebate == 0L.toString()) "" else " gold +$rebate"

    var userId = VirtualUserModel.getUserInfo().user_id.toString()

    // The sender and any third party see the receiver's name; only the receiver sees "You got".
    if (userId == senderUserId) {
      holder.message.text = "$receiverName got: charm +$charisma $goldStr"
    } else if (userId == receiverUserId) {
      holder.message.text = "You got: charm +$charisma $goldStr"
    } else {
      holder.message.text = "$receiverName got: charm +$charisma $goldStr"
    }
  }

  companion object {
    /**
     * Returns the value for key, or "" when params is null or has no entry for key.
     */
    fun getParamOrEmpty(key: String, params: Map<String, String>?): String {
      return if (params?.get(key) != null) {
        params[key] ?: ""
      } else {
        ""
      }
    }
  }
}

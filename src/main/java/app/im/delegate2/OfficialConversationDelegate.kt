package app.im.delegate2

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.modules.conversation.delegate.EaseDefaultConversationDelegate
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.hyphenate.easeui.utils.EaseDateUtils
import com.hyphenate.easeui.utils.EaseSmileUtils
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import java.util.Date

class OfficialConversationDelegate(style: EaseConversationSetStyle) :
    EaseDefaultConversationDelegate(style) {

    /**
     * Only one-to-one chats with one of the two fixed conversation IDs use this row; group chats
     * and any other ID return false.
     */
    override fun isForViewType(item: EaseConversationInfo?, position: Int): Boolean {
        if (item?.info is EMConversation &&
            (item.info as EMConversation).type == EMConversation.EMConversationType.Chat
        ) {
            return (item.info as EMConversation).conversationId().let { userId ->
                (userId == "love1zfp14ndkhs0" || userId == "love2as74u66pzwh")
            }
        }
        return false
    }


    override fun onBindConViewHolder(
        holder: EaseDefaultConversationDelegate.ViewHolder,
        position: Int,
        baseInfo: EaseConversationInfo
    ) {
        val info = baseInfo.info as EMConversation
        val context = holder.itemView.context

        // A non-empty extField gets the top background; the null branch clears it, since recycled
        // holders may still carry an earlier row's background.
        holder.listIteaseLayout.background = if (TextUtils.isEmpty(info.extField)) {
            null
        } else {
            ContextCompat.getDrawable(context, R.drawable.ease_conversation_top_bg)
        }
        // Mentions are never shown on this row.
        holder.mentioned.visibility = View.GONE
        holder.avatar.setImageResource(R.drawable.nimi_official_icon)
        holder.name.text = NimiApp.appInstance.getString(R.string.nimi_official)

        if (!setModel.isHideUnreadDot) {
            showUnreadNum(holder, info.unreadMsgCount)
        }
        // lastMessage is read only when the conversation has messages; otherwise message and time
        // text are not set here.
        if (info.allMsgCount != 0) {
            val lastMessage = info.lastMessage
            holder.message.text = EaseSmileUtils.getSmiledText(
                context,
                EaseCommonUtils.getMessageDigest(lastMessage, context)
            )
            holder.time.text = EaseDateUtils.getTimestampString(
                holder.itemView.context,
                Date(lastMessage.msgTime)
            )
        }
    }
}

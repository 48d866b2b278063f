/*
 * EaseUI list delegate that draws the row whose info is an OpenIM ConversationInfo, the entry that
 * withOfficialConversation adds. Binding sets a fixed name and icon and shows the unread count
 * unless the style hides it. It then decodes the preview text from the latest message's JSON and
 * attaches OfficialChatClickListener.
 */
package app.chat

import android.view.View
import app.chat.conversation.NimiConversationDelegate
import app.files.JsonUtils
import com.bumptech.glide.Glide
import com.hyphenate.easeui.modules.conversation.delegate.EaseDefaultConversationDelegate
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.im.official.SystemMessage
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.Message

class OfficialConversationDelegate(setModel: EaseConversationSetStyle) :
    EaseDefaultConversationDelegate(setModel) {

    override fun isForViewType(item: Any?, position: Int): Boolean {

        // Rows that wrap anything other than a ConversationInfo are not handled here.
        return (item as EaseConversationInfo?)?.info is ConversationInfo
    }

    override fun onBindConViewHolder(
        holder: EaseDefaultConversationDelegate.ViewHolder,
        position: Int,
        item: EaseConversationInfo
    ) {
        val info = item.info as? ConversationInfo ?: return
        // Resets state that a reused holder may still carry from another row.
        holder.listIteaseLayout.background = null
        holder.mentioned.visibility = View.GONE

        holder.name.text = NimiApp.context.getString(R.string.nimi_official)

        Glide.with(holder.mContext).load(R.drawable.nimi_official_icon).into(holder.avatar)

        if (!setModel.isHideUnreadDot) {
            showUnreadNum(holder, info.unreadCount)
        }
        if (!info.latestMsg.isNullOrEmpty()) {
            val latestMsg = info.latestMsg

            // latestMsg is a serialized Message whose custom element data is itself SystemMessage
            // JSON, so it is parsed twice.
            val message = JsonUtils.gson.run {
                val x = fromJson(latestMsg, Message::class.java).customElem.data
                fromJson(x, SystemMessage::class.java)
            }
            // Falls back from text_msg to title, then to a fixed sentence, when each one is empty.
            holder.message.text = message.text_msg.ifEmpty { message.title }.ifEmpty {
                "You have a new message. "
            }

            holder.time.text = NimiConversationDelegate.RelativeTime.formatTimeAgo(info.latestMsgSendTime)

        }
        holder.itemView.setOnClickListener(OfficialChatClickListener(holder))
    }

}

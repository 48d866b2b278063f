package app.chat.conversation

import android.view.View
import androidx.core.content.ContextCompat
import app.home.TimeAgoFormatter
import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.modules.conversation.delegate.EaseDefaultConversationDelegate
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle
import com.zenretix.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The row of a one-to-one or virtual-user conversation: the kit's row, with the peer's name,
 * avatar and VIP badge from the local user cache (ConversationBindJob) and a relative time.
 */
open class NimiConversationDelegate(setModel: EaseConversationSetStyle) :
    EaseDefaultConversationDelegate(setModel) {

    override fun isForViewType(item: EaseConversationInfo?, position: Int): Boolean =
        item?.info is EMConversation

    override fun onBindConViewHolder(
        holder: EaseDefaultConversationDelegate.ViewHolder,
        position: Int,
        info: EaseConversationInfo?
    ) {
        super.onBindConViewHolder(holder, position, info)
        val conversation = info?.info as? EMConversation ?: return
        // Pinned rows keep the top background; recycled holders are reset.
        holder.listIteaseLayout.background = if (info.isTop) {
            ContextCompat.getDrawable(holder.mContext, R.drawable.ease_conversation_top_bg)
        } else {
            null
        }
        conversation.lastMessage?.let { holder.time.text = RelativeTime.formatTimeAgo(it.msgTime) }
        holder.vipIcon.visibility = View.GONE
        val name = Ref.ObjectRef<String>().apply { element = conversation.conversationId() }
        GlobalScope.launch(Dispatchers.IO) {
            ConversationBindJob(conversation.conversationId(), holder, R.drawable.blur_fake_avatar_1, name, holder.mContext)
                .invokeSuspend(this)
        }
    }

    object RelativeTime {
        /**
         * "n min ago" up to a week after timeMillis, then the date.
         */
        fun formatTimeAgo(timeMillis: Long): String {
            val text = TimeAgoFormatter.formatTimeAgo((timeMillis / 1000).toInt())
            return text.ifEmpty { SimpleDateFormat("MM-dd", Locale.getDefault()).format(Date(timeMillis)) }
        }
    }
}

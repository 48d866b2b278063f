/*
 * Click handler for the official conversation row that opens OfficialChatActivity, using the
 * context held by the row's view holder.
 */
package app.chat

import android.content.Intent
import android.view.View
import com.hyphenate.easeui.modules.conversation.delegate.EaseDefaultConversationDelegate
import com.zenretix.nearby.app.im.official.OfficialChatActivity

class OfficialChatClickListener(val holder: EaseDefaultConversationDelegate.ViewHolder) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        holder.mContext.startActivity(Intent(holder.mContext, OfficialChatActivity::class.java))
    }

}

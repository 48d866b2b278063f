/*
 * Handles the confirm click of a DeleteConversationDialog. It saves whether the dialog should
 * appear again, then, if the dialog carries a listener, deletes that conversation after a delay
 * and sends an analytics event about it. The dialog is dismissed in every case.
 */
package app.callback

import android.view.View
import analyse.EventBuilder
import app.chat2.DeleteConversationDialog
import app.files.KvStore
import app.chat.conversation.ConversationClickData
import com.zenretix.nearby.app.im.hx.core.NimiEaseConversationListLayout

class DialogClickListener(
    @JvmField val target: Any,
    @JvmField val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Treats target as a DeleteConversationDialog.
        val dialog = target as DeleteConversationDialog
        // The selection is stored inverted: when textThree is selected, the dialog is not shown
        // next time.
        val selected = dialog.binding.textThree.isSelected
        if (selected) {
            KvStore.putBoolean("show_delete_conversation_dialog", false)
        } else {
            KvStore.putBoolean("show_delete_conversation_dialog", true)
        }
        val listener = dialog.listener
        if (listener != null) {
            // This is a hard cast, so the listener must be a ConversationClickData.
            val data = listener as ConversationClickData
            data.layout.deleteConversationDelayed(data.position, data.info)
            val layout: NimiEaseConversationListLayout = data.layout
            // A group chat goes under "message" with its username as group_id. A one-to-one chat
            // goes under "im" with an empty group_id.
            val track = EventBuilder(if (layout.isGroup) "message" else "im")
            track.putString("action", "delete_chat")
            track.putString("hx_username", layout.chatUsername)
            track.putString("criteria", layout.criteria)
            track.putInt(layout.unreadCount, "unread_msg_num")
            track.putString("last_message_text", layout.lastMessageText)
            track.putString("group_id", if (layout.isGroup) layout.chatUsername else "")
            track.track()
        }
        // Allowing state loss lets the dismiss go through even after the host has saved its state.
        dialog.dismissAllowingStateLoss()
    }
}

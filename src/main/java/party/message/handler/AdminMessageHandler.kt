/*
 * Reacts to admin and room-setting messages that FilteredMessageHandler has already accepted from
 * the host, an admin or the system user. Messages that carry another room's party_id are dropped.
 * Role, password and mode changes refetch the party info into the session and post a chat line. An
 * admin invite opens an accept dialog unless the user is already an admin, and a refusal shows a
 * toast.
 */
package party.message.handler

import android.text.TextUtils
import app.camera.showToast
import app.di.AppState
import app.dialog.CommonDialog
import app.party3.ChatManager
import com.zenretix.app.R
import com.zenretix.nearby.party.entity.AdminMessage
import com.zenretix.nearby.party.entity.ChatMessage
import com.zenretix.nearby.party.message.RtmMessageWrapper
import party.chat.getPartyInfo
import party.message.support.ResourceFormatter
import java.lang.reflect.Type

class AdminMessageHandler : FilteredMessageHandler() {
    override fun getTypes(): List<String> {
        return listOf(
                "invite_to_admin",
                "reject_to_be_admin",
                "set_admin",
                "unset_admin_by_host",
                "unset_admin_by_self",
                "set_room_password",
                "unset_room_password",
                "set_room_mode")
    }

    override fun handleMessage(session: ChatManager, wrapper: RtmMessageWrapper) {
        val type: String = wrapper.type
        val message = wrapper.data() as AdminMessage?
        if (message != null && !TextUtils.isEmpty(message.party_id)) {
            if (!TextUtils.equals(session.room.id, message.party_id)) {
                //不是当前房间的消息
                return
            }
        }
        when (type) {
            "unset_admin_by_self", "set_room_password", "unset_room_password", "set_room_mode", "set_admin", "unset_admin_by_host" -> {
                //update room info
                val partyId = session.room.id
                // The chat message below is added without waiting for this callback to update the
                // room.
                getPartyInfo(partyId) { session.updateRoom(it) }
                val msg = ChatMessage(wrapper)
                session.addChatMessage(msg)
            }
            "invite_to_admin" -> {
                if (session.isCurrentUserAdmin()) {
                    return
                }
                if (AppState.getCurrentBaseActivity() == null) {
                    return
                }
                val activity = AppState.getCurrentBaseActivity()!!
                CommonDialog.CommonDialogHelper.showWithCancel(
                        activity,
                        "",
                        "The room owner invites you to become the admin",
                        "Cancel",
                        "I accept",
                        false,
                        RoomInviteListener(session))
            }
            "reject_to_be_admin" -> {
                // message may be null here, and then a null nickname is passed to the formatter.
                val content = ResourceFormatter.format(R.string.party_refuse_admin_invite, message?.user_info?.nickname)
                showToast(content)
            }
        }
    }

    override fun getOccupiedMics(): Type? {
        return AdminMessage::class.java
    }
}

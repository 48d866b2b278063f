/*
 * Handles "kick_off_room". If the kicked user is the current user, a LimitTipDialogFragment with
 * the limit time is shown on the top activity, or deferred through RoomJoinTask until an activity
 * resumes. Otherwise, when the kicked user is the owner, a fixed system notice is added to the
 * chat.
 */
package party.message.handler

import app.party3.ChatManager
import com.zenretix.nearby.party.entity.ChatMessage
import com.zenretix.nearby.party.entity.KickOffRoomMessage
import com.zenretix.nearby.party.entity.SystemMessage
import com.zenretix.nearby.party.message.RtmMessageWrapper
import app.files.DialogUtils
import com.blankj.utilcode.util.ActivityUtils
import app.login2.UserSession
import app.party.ui.LimitTipDialogFragment
import java.lang.reflect.Type

class KickOffRoomHandler : FilteredMessageHandler() {
    override fun getTypes(): List<String> {
        return listOf("kick_off_room")
    }

    override fun getOccupiedMics(): Type? {
        return KickOffRoomMessage::class.java
    }

    override fun handleMessage(session: ChatManager, wrapper: RtmMessageWrapper) {
        val msg = wrapper.data() as KickOffRoomMessage?
        if (msg == null) return
        if (msg.user_info != null) {
            val kickOffUserId = msg.user_info!!.user_id
            val userId = UserSession.getUserId()
            if (kickOffUserId.equals(userId)) {
                val currentActivity = ActivityUtils.getTopActivity()
                val limitDialog = LimitTipDialogFragment()
                limitDialog.message = msg.limit_time
                val success = DialogUtils.showDialogSafely(currentActivity, limitDialog)
                if (!success) {
                    // Show the dialog once an activity becomes available
                    ActivityUtils.addActivityLifecycleCallbacks(RoomJoinTask(msg.limit_time ?: ""))
                }
                // Returning here means the kicked user never gets the owner notice below.
                return
            }
        }
        // Reached when user_info is null or belongs to someone else; those users see the notice
        // only when is_owner is set.
        if (msg.is_owner) {
            val message = ChatMessage("kick_off_room")
            val chatMsg = SystemMessage()
            chatMsg.message = "The room owner was temporarily banned from using Voice Room for violating community Guidelines and has been kicked out of the room."
            message.what = chatMsg
            session.addChatMessage(message)
        }
    }
}

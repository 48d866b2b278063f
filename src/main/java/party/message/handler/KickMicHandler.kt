/*
 * Acts on a "party_chat_kick_member" message only when its kick_id equals the current user's
 * virtual id. If that user is on a mic, the RTC role is set to 2 and an off_mic event with the
 * seat index is tracked. Then either a kick dialog or a toast is shown, depending on the kick_out
 * flag.
 */
package party.message.handler

import android.text.TextUtils
import app.party3.ChatManager
import app.party3.PartyRoomManager
import analyse.EventBuilder
import com.zenretix.nearby.party.message.RtmMessageWrapper
import app.di.AppState
import app.party.invite.KickDialogs
import app.login2.UserSession
import app.camera.showToast
import java.lang.reflect.Type

class KickMicHandler : FilteredMessageHandler() {
    override fun getTypes(): List<String> {
        return listOf("party_chat_kick_member")
    }

    override fun getOccupiedMics(): Type? {
        return null
    }

    override fun handleMessage(session: ChatManager, wrapper: RtmMessageWrapper) {
        val boolStr = wrapper.clientParams["kick_out"] as String?
        val receive = boolStr.toBoolean()
        val kickId = wrapper.clientParams["kick_id"] as String?
        val name = wrapper.clientParams["name"] as String?
        val userId = UserSession.getVirtualId()
        if (TextUtils.equals(kickId ?: "", userId)) {
            if (session.isCurrentUserOnMic()) {
                session.rtcManager.setMicRole(2)
                val room = PartyRoomManager.getInstance().room
                // This is -1 when no room is open or the user holds no seat, and that skips the
                // tracking below.
                val index = room?.indexOfUser(ChatManager.getCurrentUserId()) ?: -1
                //麦上用户频麦上报
                if (index >= 0) {
                val event = EventBuilder("voice_room").putString("action", "off_mic")
                event.putString(
                    "room_id",
                    PartyRoomManager.getInstance().room?.room?.id
                )
                event.putInt(index, "seat_num")
                event.putString("type", "kicked_mic")
                event.track()
                }
            }

            if (receive) {
                KickDialogs.showKickDialog(AppState.getCurrentBaseActivity(), name)
            } else {
                showToast("You were picked up")
            }
        }
    }
}

/*
 * Runs after a room mode change succeeds. It shows a toast, maps the mode code to a readable
 * label, and fills the localized party_set_room_mode text into a new set_room_mode RTM message.
 * That message goes to PartyMessageUtils.buildRoomMessage, and then the room id is logged.
 */
package app.party2

import com.zenretix.app.R
import io.agora.rtm.RtmMessage
import java.util.HashMap
import app.files.AppLog
import app.userinfo.PartyMessageUtils
import app.party3.ChatManager
import app.camera.showToast
import app.party3.VoiceEngineHolder

class SetRoomModeSuccessHandler(
    private val mode: String,
    private val session: ChatManager
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        showToast("Switched successfully")
        // Only these four codes have labels. Any other mode, for example team_12, yields an empty
        // label that is formatted into the message text.
        val modeText = when (mode) {
            "classic_10" -> "Classic 10 mic"
            "classic_15" -> "Classic 15 mic"
            "team_10" -> "Team 10 mic"
            "team_11" -> "Team 11 mic"
            else -> ""
        }
        val message: RtmMessage = VoiceEngineHolder.getInstance().createRtmClient().createMessage("set_room_mode")
        val content = HashMap<String, Any>()
        content["content"] = PartyMessageUtils.getContext().getString(R.string.party_set_room_mode, modeText)
        PartyMessageUtils.buildRoomMessage(message, content)
        AppLog.logMessage("AdminsViewModel", "setRoomMode success, roomId: ${session.room.id}")
    }
}

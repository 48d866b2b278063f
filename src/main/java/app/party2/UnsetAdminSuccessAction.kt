package app.party2

import app.admin.ui.RemoveAdminCallback
import app.files.AppLog
import app.files.JsonUtils
import app.party3.ChatManager
import app.party3.PartyRoomManager
import app.party3.VoiceEngineHolder
import app.userinfo.PartyMessageUtils
import com.zenretix.app.R
import party.chat.getPartyInfo
import com.zenretix.nearby.app.login.entity.UserInfo

/**
 * Runs after the server removes the admin. It announces the change to the room, fetches the room again
 * (then notifies the caller) and logs.
 */
class UnsetAdminSuccessAction(private val userInfo: UserInfo, private val session: ChatManager, private val callback: RemoveAdminCallback) : () -> Unit {
    override fun invoke() {
        val createMessage = VoiceEngineHolder.getInstance().createRtmClient().createMessage("unset_admin_by_host")
        val map = HashMap<String, kotlin.Any>()
        // The host's nickname comes from PartyRoomManager's room, not from the session. The
        // demoted user's nickname fills the second slot.
        val string = PartyMessageUtils.getContext().getString(R.string.party_unset_admin_message, *arrayOf<kotlin.Any>(PartyRoomManager.getInstance().room!!.room.host_info.nickname, userInfo.nickname))
        map["content"] = string
        // admin_info carries the whole user as JSON alongside the readable text.
        map["admin_info"] = JsonUtils.toJson(userInfo)
        PartyMessageUtils.buildRoomMessage(createMessage, map)
        // The room is fetched again, as AdminMessageHandler does on "unset_admin_by_host"; the caller is told once the
        // host's own copy has dropped the admin (it reloads its list from that copy).
        getPartyInfo(session.room.id) {
            session.updateRoom(it)
            callback.onSuccess()
        }
        AppLog.logMessage("AdminsViewModel", "unsetAdmin success, roomId: ${session.room.id}, userId: ${userInfo.virtual_id}")
    }
}

package app.party2

import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import app.files.AppLog
import app.files.JsonUtils
import app.party3.ChatManager
import app.party3.PartyRoomManager
import app.party3.VoiceEngineHolder
import app.userinfo.PartyMessageUtils
import party.chat.getPartyInfo

internal class SendSetAdminMessage(
    private val userInfo: UserInfo,
    private val session: ChatManager,
    private val callback: SetAdminCallback
) : () -> Unit {
    override fun invoke() {
        val message = VoiceEngineHolder.getInstance()
            .createRtmClient()
            .createMessage("set_admin")

        val map = HashMap<String, Any>().apply {
            // The host nickname comes from the room manager's current room, not from the session
            // passed in.
            val chatManager = PartyRoomManager.getInstance().room

            put(
                "content",
                PartyMessageUtils
                    .getContext()
                    .getString(
                        R.string.party_set_admin_message,
                        chatManager.room.host_info.nickname,
                        userInfo.nickname
                    )
            )
            // The whole user info is sent as JSON under admin_info.
            put("admin_info", JsonUtils.toJson(userInfo))
        }

        PartyMessageUtils.buildRoomMessage(message, map)

        // The room is fetched again, as AdminMessageHandler does on "set_admin"; onSuccess is called once the host's
        // own copy lists the admin (the caller reloads its list from that copy). This method never calls onError.
        getPartyInfo(session.room.id) {
            session.updateRoom(it)
            callback.onSuccess()
        }

        AppLog.logMessage(
            "AdminsViewModel",
            "setAdmin success, roomId: ${session.room.id}, userId: ${userInfo.virtual_id}"
        )
    }
}

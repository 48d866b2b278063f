package seat

import app.party3.ChatManager
import app.party3.ProgressCallback
import com.zenretix.nearby.party.entity.PartyRoom
import party.chat.chatMicAction

/**
 * Sends the room's seat actions to the server: 1 take, 2 leave (or take someone off), 3 lock, 4 unlock, 5 mute and
 * 6 unmute. The server then sends the new seats to everyone in the room.
 */
class SeatController private constructor(private val room: PartyRoom, private val chatManager: ChatManager) {

    /** Who the next action is sent for. */
    class Requester {
        var userId: String? = null
            private set

        fun setUserId(userId: String?) {
            this.userId = userId
        }
    }

    val requester = Requester()

    fun updateSeat(index: Int, action: Int, isAdmin: Boolean, callback: ProgressCallback<*>) {
        chatMicAction(room.id, index, action, isAdmin, false, { callback.onSuccess() }) {
            callback.onError(it.code, it.message ?: "")
        }
    }

    /** Tells the room the user muted or unmuted their own seat; nothing while they hold none. */
    fun muteLocalAudioStream(muted: Boolean, currentUserOnMic: Boolean) {
        val index = chatManager.indexOfUser(ChatManager.getCurrentUserId())
        if (index < 0) return
        chatMicAction(room.id, index, if (muted) 5 else 6, false, false, {}) {}
    }

    companion object {
        @JvmStatic
        fun create(room: PartyRoom, chatManager: ChatManager) = SeatController(room, chatManager)
    }
}

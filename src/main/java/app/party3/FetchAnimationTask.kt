package app.party3

import com.zenretix.nearby.party.entity.PartyRoom

/**
 * Takes the room as the server sends it after a reconnect into the open room.
 */
class FetchAnimationTask(private val chatManager: ChatManager) : (PartyRoom) -> Unit {
    override fun invoke(room: PartyRoom) {
        chatManager.updateRoom(room)
    }
}

/*
 * Handles a tapped sticker. If the current user is not in the room, it only calls onDone.
 * Otherwise it logs a send event with the sticker name and room id, tells every room listener with
 * a UserAvatarAnim for this user, and then calls onDone.
 */
package app.avatar.anim2

import analyse.EventBuilder
import com.zenretix.nearby.party.feature.anim.AvatarAnim
import app.login2.UserSession
import app.party3.PartyRoomManager

class SendStickerClickHandler(private val onDone: () -> Unit) : (AvatarAnim) -> Unit {
    override fun invoke(anim: AvatarAnim) {
        val room = PartyRoomManager.getInstance().room
        // Only a user who is in the room sends the sticker.
        if (room == null || room.indexOfUser(UserSession.getVirtualId()) < 0) {
            onDone()
            return
        }
        val eventBuilder = EventBuilder("voice_room").putString("action", "send_emoji_sticker")
        eventBuilder.putString("sticker_name", anim.sticker_name)
        eventBuilder.putString("room_id", PartyRoomManager.getInstance().room?.room?.id)
        eventBuilder.track()
        // The room is read again here. If it is null at this point, no listener is told and onDone
        // is not called.
        PartyRoomManager.getInstance().room?.let { currentRoom ->
            currentRoom.listeners.forEach {
                it.onEvent(UserAvatarAnim(UserSession.getVirtualId(), anim))
            }
            onDone()
        }
    }
}

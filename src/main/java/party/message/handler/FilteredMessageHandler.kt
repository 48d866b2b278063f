package party.message.handler

import app.party3.ChatManager
import app.party3.PartyRoomManager
import com.zenretix.nearby.party.message.RtmMessageWrapper
import party.message.support.MessageHandler
import party.message.support.MessageHandlerDefaults

/**
 * Handles a message only when it is a floating_scene message or was sent by the host,
 * an admin or the system user of the current room.
 */
abstract class FilteredMessageHandler : MessageHandler {
    final override fun handle(session: ChatManager, wrapper: RtmMessageWrapper) {
        val compatType: String = wrapper.type
        val joined = wrapper.member.userId
        // The room comes from PartyRoomManager, not from the session passed in.
        val room = PartyRoomManager.getInstance().room
        // Only "floating_scene" passes whatever the sender. "floating_scene_v2" needs a host,
        // admin or "nimi" sender. With no room, everything else is dropped.
        val accepted = "floating_scene" == compatType
                || (room != null && (room.isAdmin(joined)
                        || room.isHost(joined)
                        || "nimi".equals(joined, ignoreCase = true)))
        if (accepted) {
            handleMessage(session, wrapper)
            // User info is loaded only after an accepted message is handled.
            MessageHandlerDefaults.loadUserInfoIfNeeded(wrapper, session)
        }
    }

    abstract fun handleMessage(session: ChatManager, wrapper: RtmMessageWrapper)
}

/*
 * Adds a board message to the open party room when a user invites followers, naming that user
 * through the party_invite_followers string.
 */
package party.message.handler

import app.party3.ChatManager
import app.party3.PartyRoomManager
import com.zenretix.app.R
import com.zenretix.nearby.party.entity.InviteFollowerMessage
import com.zenretix.nearby.party.message.RtmMessageWrapper
import party.message.support.ResourceFormatter
import party.message.support.SystemMessageRenderer
import java.lang.reflect.Type

class InviteFollowerHandler : FilteredMessageHandler() {
    override fun getTypes(): List<String> {
        return listOf("invite_follower")
    }

    override fun getOccupiedMics(): Type? {
        return InviteFollowerMessage::class.java
    }

    override fun handleMessage(session: ChatManager, wrapper: RtmMessageWrapper) {
        // A null payload returns without adding anything.
        val invite = wrapper.data() as InviteFollowerMessage? ?: return
        val userInfo = invite.user_info
        val message = ResourceFormatter.format(
            R.string.party_invite_followers,
            userInfo.nickname
        )
        val manager = PartyRoomManager.getInstance()
        val room = manager.room
        // When no room is open the message is dropped; otherwise it is tagged "invite_follower"
        // and carries the inviter's user info.
        room?.addChatMessage(SystemMessageRenderer.createBoardMessage(message, "invite_follower", userInfo))
    }
}

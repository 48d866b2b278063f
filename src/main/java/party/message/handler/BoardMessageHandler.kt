/*
 * Shows party_public_words board posts from the host, admins or the system user as board_message
 * chat entries whose member is SystemChannelMember. It also refreshes the room info when the inner
 * type grants or removes an admin.
 */
package party.message.handler

import android.text.TextUtils
import app.party3.ChatManager
import com.zenretix.nearby.party.entity.ChatMessage
import com.zenretix.nearby.party.entity.CompatViewMessage
import com.zenretix.nearby.party.message.RtmMessageWrapper
import party.chat.getPartyInfo
import java.lang.reflect.Type

class BoardMessageHandler : FilteredMessageHandler() {
    override fun getTypes(): List<String> {
        return listOf("party_public_words")
    }

    override fun handleMessage(session: ChatManager, wrapper: RtmMessageWrapper) {
        val data = wrapper.data() as CompatViewMessage?
        if (data == null) {
            return
        }
        val type = data.type
        // This refresh runs before the party_id filter below, so admin changes in another room
        // still refetch the current room's info.
        if (type == "unset_admin_by_host" || type == "unset_admin_by_self" || type == "set_admin") {
            //update room info
            val partyId = session.room.id
            getPartyInfo(partyId) { session.updateRoom(it) }
        }

        // ignore messages meant for another room
        if (!TextUtils.isEmpty(data.party_id) && !TextUtils.equals(session.room.id, data.party_id)) {
            return
        }
        val message = ChatMessage("board_message")
        // The post is attributed to the system user id nimi, not to the real sender.
        message.member = SystemChannelMember()
        message.what = data
        session.addChatMessage(message)
    }

    override fun getOccupiedMics(): Type? {
        return CompatViewMessage::class.java
    }
}

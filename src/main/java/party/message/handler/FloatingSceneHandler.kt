/*
 * Shows floating_scene and floating_scene_v2 results as party_gifts messages through showMessage,
 * unless the room blocks animations.
 */
package party.message.handler

import app.party.listeners.showMessage
import app.party3.ChatManager
import com.zenretix.nearby.party.commercial.gift.SendFloatingResult
import com.zenretix.nearby.party.entity.ChatMessage
import com.zenretix.nearby.party.message.RtmMessageWrapper
import app.files.AppLog
import java.lang.reflect.Type

class FloatingSceneHandler : FilteredMessageHandler() {
    override fun getTypes(): List<String> {
        return listOf("floating_scene", "floating_scene_v2")
    }

    override fun getOccupiedMics(): Type {
        return SendFloatingResult::class.java
    }

    /**
     * FilteredMessageHandler accepts floating_scene from any sender, but floating_scene_v2 still
     * needs a host, admin or system sender.
     */
    override fun handleMessage(session: ChatManager, wrapper: RtmMessageWrapper) {
        if (session.room.blockAnimation) {
            return
        }
        val result = wrapper.data() as SendFloatingResult?
        if (result == null) {
            return
        }
        AppLog.logMessage("FloatingScreenHandler", "receive floating_scene message, type:" + result.type)

        // A gift yields one message per receiver: with three receivers, three messages share the
        // same data and sender and differ only in the to entry.
        if ("gift" == result.type) {
            for (receiver in result.receivers) {
                val message: ChatMessage = ChatMessage("party_gifts")
                message.formatContent["data"] = result
                message.formatContent["from"] = result.sender
                message.formatContent["to"] = receiver
                showMessage(message)
            }
        } else {
            // Other types produce a single message with no to entry.
            val message: ChatMessage = ChatMessage("party_gifts")
            message.formatContent["data"] = result
            message.formatContent["from"] = result.sender
            showMessage(message)
        }
    }
}

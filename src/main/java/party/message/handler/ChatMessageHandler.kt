/*
 * Accepts every message type that any item renderer declares and adds each message to the session
 * as a ChatMessage, then loads the sender's info if needed.
 */
package party.message.handler

import app.login2.UserSession
import app.party3.ChatManager
import com.zenretix.nearby.party.entity.ChatMessage
import com.zenretix.nearby.party.message.RtmMessageWrapper
import party.message.support.ItemRenderers
import party.message.support.MessageHandler
import party.message.support.MessageHandlerDefaults
import java.lang.reflect.Type

class ChatMessageHandler : MessageHandler {
    override fun getTypes(): List<String> {
        // Types are concatenated as they are, so a type listed by two renderers appears twice.
        val rs: MutableList<String> = ArrayList()
        for (renderer in ItemRenderers.renderers) {
            rs.addAll(renderer.types)
        }
        return rs
    }

    override fun handle(session: ChatManager, wrapper: RtmMessageWrapper) {
        val chatMessage: ChatMessage = ChatMessage(wrapper)
        // Profile cards sent by the current user are dropped, so neither the chat line nor the
        // info load happens.
        if ("party_chat_send_profile" == wrapper.type) {
            if (UserSession.isCurrentUser(wrapper.member.userId)) {
                return
            }
        }
        session.addChatMessage(chatMessage)
        MessageHandlerDefaults.loadUserInfoIfNeeded(wrapper, session)
    }

    override fun getOccupiedMics(): Type? {
        return null
    }
}

/*
 * Turns party_avatar_anim messages from other users into UserAvatarAnim events for every session
 * listener, with the animation parsed by Gson from the anim client parameter. Afterwards the
 * sender's user info is loaded if needed.
 */
package party.message.handler

import app.avatar.anim2.AvatarAnimHelper
import app.avatar.anim2.UserAvatarAnim
import app.files.AppLog
import app.files.JsonUtils
import app.login2.UserSession
import app.party3.ChatManager
import com.zenretix.nearby.party.feature.anim.AvatarAnim
import com.zenretix.nearby.party.message.RtmMessageWrapper
import party.message.support.MessageHandler
import party.message.support.MessageHandlerDefaults
import java.lang.reflect.Type

class AvatarAnimHandler : MessageHandler {
    override fun getTypes(): List<String> {
        return listOf("party_avatar_anim")
    }

    override fun handle(session: ChatManager, wrapper: RtmMessageWrapper) {
        if (wrapper.type == "party_avatar_anim") {
            val userId = wrapper.member.userId
            // Animations echoed back from the current user are logged and dropped, and this early
            // return also skips the user-info load at the end.
            if (userId == UserSession.getVirtualId()) {
                AppLog.logAt("AvatarAnimHandler", arrayOf("self avatar anim!"), 2)
                return
            }
            val service = AvatarAnimHelper.apiLazy
            // clientParams values are untyped, so a missing anim entry gives Gson a null string.
            val animJson = wrapper.clientParams["anim"] as String?
            val animation = JsonUtils.gson.fromJson(animJson, AvatarAnim::class.java)
            for (listener in session.listeners) {
                listener.onEvent(UserAvatarAnim(wrapper.member.userId, animation))
            }
        }
        MessageHandlerDefaults.loadUserInfoIfNeeded(wrapper, session)
    }

    override fun getOccupiedMics(): Type? {
        return null
    }
}

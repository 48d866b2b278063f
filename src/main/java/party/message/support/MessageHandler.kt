/*
 * Defines the contract for party room message handlers and a shared helper that preloads a
 * sender's user info. RtmMessageParser indexes handlers by their getTypes strings. The helper
 * returns early unless the remote setting is on, the sender is neither the current user nor the
 * system id nimi, and the cached user differs from the lite info the message carries; only then
 * does it ask the session store to preload.
 */
package party.message.support

import app.login2.UserSession
import com.zenretix.nearby.party.entity.ChatMessage
import com.zenretix.nearby.party.message.RtmMessageWrapper
import java.lang.reflect.Type
import app.config2.SettingsReader
import app.analytics.ErrorLogger
import app.party3.ChatManager

/**
 * 派对房间消息处理接口
 */
interface MessageHandler {

    /**
     * Each returned string becomes a key in RtmMessageParser.handlersByType.
     */
    fun getTypes() : List<String>

    /**
     * 消息处理方法
     */
    fun handle(session: ChatManager, wrapper: RtmMessageWrapper)

    /**
     * A non-null Type makes RtmMessageParser.toMap also parse the message's data field into that
     * type with Gson.
     */
    fun getOccupiedMics(): Type?
}

object MessageHandlerDefaults {

    fun loadUserInfoIfNeeded(wrapper: RtmMessageWrapper, session : ChatManager) {
        var userId: String = wrapper.member.userId

        // 仅在开启从服务器获取用户信息时处理
        if (!SettingsReader.getBoolean("enable_party_user_use_server", false))
        {
            return;
        }
        // 判断是否是我自己发的消息
        val isMe: Boolean = UserSession.isCurrentUser(userId)
        if (isMe) {
            return
        }

        if("nimi".equals(userId, ignoreCase = true)) // 系统消息
            return;

        val msg = ChatMessage(wrapper)
        val user = session.sessionStore.cache[userId]
        // 缓存中的用户信息与消息携带的一致时无需重新获取
        if (user != null) {
            if (user.isLiteEquals(msg.getFrom()))
            {
                return
            }
        }
        val from_user_id: Long = msg.getFrom().user_id
        if (from_user_id.toString().isNullOrEmpty()) {
            ErrorLogger.log(
                "loadUserInfoFromServer userId is null,msg type is ",
                wrapper.type,
                "ApiMessageHandler"
            )
            return
        }
        val fromUserIdString = from_user_id.toString()
        // Preloading happens only when the id is absent from the cache, so an entry that is cached
        // but differs from the message is not refreshed here.
        if (session.sessionStore.cache[fromUserIdString] == null) session.sessionStore.preloadUserInfo(fromUserIdString)
    }
}

/*
 * Picks out the conversations that have no cached UserInfo yet and sends all of their ids to
 * VirtualUserInfoCache.loadUserInfos as a single batch.
 */
package app.valrovo

import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo
import kotlinx.coroutines.CoroutineScope

// Requests user info for every conversation that has nothing cached yet.
fun CoroutineScope.fetchMissingInfo(
    conversations: List<EaseConversationInfo>
) {
    // runCatching swallows any failure here, including a cast error when info is not an
    // EMConversation.
    runCatching {
        conversations.toMutableList().filter {
            val convId = (it.info as EMConversation).conversationId()
            VirtualUserInfoCache.getCachedUserInfo(convId) == null
        }.map {
            (it.info as EMConversation).conversationId()
        }.let {
            VirtualUserInfoCache.loadUserInfos(it)
        }
    }
}

/*
 * Callback that sets model.chatList to each conversation list it receives.
 */
package bp

import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo
import com.zenretix.nearby.party.viewmodels.PartyChatModel

class PartyChatListUpdate(private val model: PartyChatModel) : ((List<EaseConversationInfo>) -> Unit) {
    override fun invoke(list: List<EaseConversationInfo>) {
        model.chatList.value = list
    }
}

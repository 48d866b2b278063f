package app.party.home

import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMMessage
import com.zenretix.nearby.party.list.viewmodels.PartyMessageModel
import app.executor.AppExecutors

class MessageReceiveListener(val model: PartyMessageModel) : EMMessageListener {

    /**
     * A message came: the conversation list is built again on the main thread.
     */
    override fun onMessageReceived(messages: List<EMMessage>) {
        // 收到消息
        AppExecutors.runOnMain { model.fetchConversations(false) }
    }
}

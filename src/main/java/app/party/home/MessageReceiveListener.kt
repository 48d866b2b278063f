package app.party.home

import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMMessage
import com.zenretix.nearby.party.list.viewmodels.PartyMessageModel
import app.executor.AppExecutors

class MessageReceiveListener(val model: PartyMessageModel) : EMMessageListener {

    /**
     * Hands the batch to ReceiveTask on the main thread; a null list is passed through as is.
     */
    override fun onMessageReceived(messages: MutableList<EMMessage>?) {
        // 收到消息

        AppExecutors.dispatcher.runOnMain(
            ReceiveTask(
                type = 4,
                messages =messages,
                model = model
            )
        )
    }
}

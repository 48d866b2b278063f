package app.party.home

import app.executor.AppExecutors
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMMessage
import com.zenretix.nearby.party.list.viewmodels.PartyHomeModel

/** A message came: the message tab's badge is counted again. */
class PartyMessageListener(val model: PartyHomeModel) : EMMessageListener {
    override fun onMessageReceived(messages: List<EMMessage>) {
        AppExecutors.runOnMain { model.refreshCount() }
    }
}

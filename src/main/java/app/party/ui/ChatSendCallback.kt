/*
 * Posts a refresh event on the default EventBus whenever a chat SDK send succeeds; an error posts
 * nothing.
 */
package app.party.ui

import com.hyphenate.EMCallBack
import com.zenretix.nearby.party.commercial.gift.SendHxCustomMessageSuccessRefreshChatDataEvent
import org.greenrobot.eventbus.EventBus

class ChatSendCallback : EMCallBack {
    override fun onSuccess() {
        EventBus.getDefault().post(SendHxCustomMessageSuccessRefreshChatDataEvent())
    }

    override fun onError(code: Int, error: String?) {}
}

/*
 * Posts SendHxCustomMessageSuccessRefreshChatDataEvent to the default EventBus on success and does
 * nothing on error.
 */
package app.chat2

import com.hyphenate.EMCallBack
import com.zenretix.nearby.party.commercial.gift.SendHxCustomMessageSuccessRefreshChatDataEvent
import org.greenrobot.eventbus.EventBus

class SendHxMessageSuccessNotifier : EMCallBack {
    override fun onSuccess() {
        EventBus.getDefault().post(SendHxCustomMessageSuccessRefreshChatDataEvent())
    }
    override fun onError(code: Int, error: String?) {
    }
}

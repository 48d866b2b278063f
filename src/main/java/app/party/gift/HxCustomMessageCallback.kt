/*
 * Posts a new SendHxCustomMessageSuccessRefreshChatDataEvent to the default EventBus each time a
 * Hyphenate message reports success.
 */
package app.party.gift

import com.hyphenate.EMCallBack
import com.zenretix.nearby.party.commercial.gift.SendHxCustomMessageSuccessRefreshChatDataEvent
import org.greenrobot.eventbus.EventBus

/**
 * Callback for Hyphenate custom message status.
 */
class HxCustomMessageCallback : EMCallBack {
    override fun onSuccess() {
        EventBus.getDefault().post(SendHxCustomMessageSuccessRefreshChatDataEvent())
    }

    /**
     * Failures post nothing.
     */
    override fun onError(code: Int, error: String?) {}
}

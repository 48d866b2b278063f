package app.party.gift

import com.hyphenate.EMCallBack
import com.zenretix.nearby.party.commercial.gift.SendHxCustomMessageSuccessRefreshChatDataEvent
import uz.c_2

/**
 * Callback for Hyphenate custom message status.
 */
class HxCustomMessageCallback : EMCallBack {
    override fun onSuccess() {
        c_2.b().e(SendHxCustomMessageSuccessRefreshChatDataEvent())
    }

    /**
     * Failures are ignored, so no chat refresh event is posted.
     */
    override fun onError(code: Int, error: String?) {}
}

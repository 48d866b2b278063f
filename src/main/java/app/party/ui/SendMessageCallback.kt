package app.party.ui

import com.hyphenate.EMCallBack
import com.zenretix.nearby.party.commercial.gift.SendHxCustomMessageSuccessRefreshChatDataEvent

class SendMessageCallback : EMCallBack {
    override fun onSuccess() {
        // 触发刷新事件
        uz.c_2.b().e(SendHxCustomMessageSuccessRefreshChatDataEvent())
    }

    /**
     * Failures are ignored. Only a successful send triggers the chat refresh.
     */
    override fun onError(code: Int, error: String?) {

    }
}

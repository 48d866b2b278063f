/*
 * A callback for a sent message. On success it posts an event on the default EventBus so that
 * subscribers refresh their chat data.
 */
package app.party.ui

import com.hyphenate.EMCallBack
import org.greenrobot.eventbus.EventBus
import com.zenretix.nearby.party.commercial.gift.SendHxCustomMessageSuccessRefreshChatDataEvent

class SendMessageCallback : EMCallBack {
    override fun onSuccess() {
        // 触发刷新事件
        EventBus.getDefault().post(SendHxCustomMessageSuccessRefreshChatDataEvent())
    }

    override fun onError(code: Int, error: String?) {

    }
}

/*
 * EMCallBack that posts SendHxCustomMessageSuccessRefreshChatDataEvent on the default EventBus
 * when a send succeeds, so subscribers can refresh chat data. Errors are ignored.
 */
package app.chat2

import com.hyphenate.EMCallBack
import com.zenretix.nearby.party.commercial.gift.SendHxCustomMessageSuccessRefreshChatDataEvent
import org.greenrobot.eventbus.EventBus

/**
 * 发送环信消息回调
 * 发送成功后通知刷新聊天数据
 */
class SendHxMessageSuccessCallBack : EMCallBack {
    override fun onSuccess() {
        EventBus.getDefault().post(SendHxCustomMessageSuccessRefreshChatDataEvent())
    }

    override fun onError(code: Int, error: String?) {
    }
}

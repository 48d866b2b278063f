/*
 * RTM result callback that ignores both success and failure, for calls whose outcome needs no
 * handling.
 */
package app.party.listeners

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

/**
 * No-op RTM 结果回调
 */
class NoopResultCallback : ResultCallback<Void> {

    override fun onSuccess(v: Void?) {
        // 空实现
    }

    override fun onFailure(errorInfo: ErrorInfo) {
        // 空实现
    }
}

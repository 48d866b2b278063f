/*
 * Handles a VirtualChannel join result: it logs the outcome, then sets the state to JOINED on
 * success or to LOGGED on failure.
 */
package app.party.listeners

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import app.files.AppLog

/**
 * 虚拟频道加入回调
 */
class VirtualChannelJoinCallback(
    private val virtualChannel: VirtualChannel
) : ResultCallback<Void> {

    override fun onSuccess(v: Void?) {
        AppLog.logAt("VirtualChannel", arrayOf("join success"), 2)
        virtualChannel.state = VirtualChannel.ChannelState.JOINED
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
        AppLog.logAt("VirtualChannel", arrayOf("join fail $errorInfo"), 2)
        virtualChannel.state = VirtualChannel.ChannelState.LOGGED
    }
}

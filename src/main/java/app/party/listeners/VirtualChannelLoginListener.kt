/*
 * For any login result, sets the VirtualChannel state to LOGGED first and then calls join().
 */
package app.party.listeners

import io.agora.rtm.ErrorInfo
import app.party3.VoiceEngineHolder

/**
 * 虚拟频道登录监听器：登录回调后标记为已登录并加入频道
 */
class VirtualChannelLoginListener(
    private val virtualChannel: VirtualChannel
) : VoiceEngineHolder.LoginCallback {

    override fun onResult(success: Boolean, errorInfo: ErrorInfo?) {
        virtualChannel.state = VirtualChannel.ChannelState.LOGGED
        virtualChannel.join()
    }
}

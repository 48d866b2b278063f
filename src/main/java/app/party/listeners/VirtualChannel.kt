package app.party.listeners

import app.net.launchRequest
import app.party3.VoiceEngineHolder
import io.agora.rtm.JoinChannelOptions
import io.agora.rtm.RtmChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 虚拟身份的 RTM 在线频道：登录 RTM 后加入虚拟用户自己的房间频道
 */
class VirtualChannel {

    enum class ChannelState { NONE, LOGGED, JOINING, JOINED }

    @JvmField
    var state: ChannelState = ChannelState.NONE

    @JvmField
    var channel: RtmChannel? = null

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /** Logs in to RTM first when not logged in; a logged-in channel joins. */
    fun start() {
        when (state) {
            ChannelState.NONE -> VoiceEngineHolder.getInstance().login2("", VirtualChannelLoginListener(this))
            ChannelState.LOGGED -> join()
            else -> Unit
        }
    }

    /** The shared RTM client has just logged in (a room join): the channel joins too. */
    fun prepare() {
        if (state == ChannelState.LOGGED) join()
    }

    /** The virtual profile changed: joins the channel again under it. */
    fun sync() {
        channel?.leave(null)
        channel = null
        if (state == ChannelState.JOINED || state == ChannelState.JOINING) state = ChannelState.LOGGED
        start()
    }

    fun join() {
        state = ChannelState.JOINING
        scope.launchRequest(ensureLoginRequest, onSuccess = { roomId ->
            if (roomId == null) {
                state = ChannelState.LOGGED
            } else {
                val joined = VoiceEngineHolder.getInstance().createRtmClient().createChannel(roomId.toString(), null)
                channel = joined
                joined.join(JoinChannelOptions(), VirtualChannelJoinCallback(this))
            }
        }, errInfo = { state = ChannelState.LOGGED })
    }
}

package realtime

import android.os.Handler
import android.os.Looper
import app.login2.UserSession
import app.party3.RtcStateHandler
import app.party3.VoiceEngineHolder
import com.litatom.libguard.LibGuard
import com.zenretix.nearby.party.entity.MicStatus
import com.zenretix.nearby.party.entity.PartyRoom
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine

/**
 * The voice side of one room: joins the room's RTC channel on the shared engine, switches the user between
 * speaker (role 1, on a seat) and listener (role 2), mutes the microphone and the room, and gives each user an
 * RTC uid.
 */
class RtcManager(val room: PartyRoom) {
    var rtcEngine: RtcEngine? = VoiceEngineHolder.getInstance().createRtcEngine()
        private set

    /** Engine events are handed to [onStates] on this (main) handler. */
    val handler = Handler(Looper.getMainLooper())
    val onStates = ArrayList<RtcStateHandler>()

    /** 1 while speaking on a seat, 2 while listening. */
    var micState = 2
        private set

    /** Whether the local microphone is muted. */
    var micClosed = true
        private set

    /** Whether the user has muted every other speaker of the room. */
    var allRemoteMuted = false

    /** The seat each RTC uid speaks from. */
    val seats = HashMap<Int, MicStatus>()

    val eventHandler = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            handler.post {
                onStates.forEach {
                    it.onJoinChannelSuccess(channel, uid, elapsed)
                    it.onChannelStateChange(channel, true)
                }
            }
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            handler.post { onStates.forEach { it.onUserJoined(uid, elapsed) } }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            handler.post { onStates.forEach { it.onUserOffline(uid, reason) } }
        }
    }

    /** Joins as a listener with the microphone muted. */
    fun joinChannel() {
        val engine = VoiceEngineHolder.getInstance().createRtcEngine()
        rtcEngine = engine
        engine.addHandler(eventHandler)
        engine.setClientRole(micState)
        engine.muteLocalAudioStream(micClosed)
        engine.joinChannel(LibGuard.b().a(room.rtc_token), room.id, "", uidOf(UserSession.getVirtualId()))
    }

    fun setMicRole(role: Int) {
        micState = role
        rtcEngine?.setClientRole(role)
    }

    /**
     * Mutes the microphone when [micOn] (the seat's mute flag, as the callers pass it) or [isAdminMute] is set, and
     * opens it otherwise. Returns the engine's result, 0 on success; -1 without an engine.
     */
    fun setLocalMicEnabled(micOn: Boolean, isAdminMute: Boolean, isSelf: Boolean): Int {
        val engine = rtcEngine ?: return -1
        val muted = micOn || isAdminMute
        val result = engine.muteLocalAudioStream(muted)
        if (result == 0) micClosed = muted
        return result
    }

    /** The RTC uid a user speaks under: a fixed number for each user id. */
    fun uidOf(userId: String?): Int = (userId ?: "").hashCode() and Int.MAX_VALUE

    fun bindUid(status: MicStatus, uid: Int) {
        seats[uid] = status
    }
}

/*
 * Receives RTM client callbacks for a VoiceEngineHolder and applies connection changes on the main
 * thread. A state-4 event arms a flag, so the next state-3 event refetches channel members and
 * party info. Certain state and reason pairs mark the holder logged out, destroy it and may show a
 * kick dialog. Peer messages are parsed on the callback thread and dispatched on the main thread.
 * When the token expires, a new token is fetched and passed to the holder's client.
 */
package app.party3

import app.di.AppState
import app.executor.AppExecutors
import app.files.AppLog
import app.login2.UserSession
import app.party.invite.KickDialogs
import app.userinfo.MembersCallback
import com.litatom.libguard.LibGuard
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import party.chat.getPartyInfo
import party.chat.getToken
import party.message.support.RtmMessageParser

class VoiceRtmListener internal constructor(private val holder: VoiceEngineHolder) : RtmClientListener {
    /**
     * Touched only inside runOnMain; it is set on state 4 and cleared on the next state 3, so the
     * resync runs once per such transition.
     */
    private var reconnectPending = false

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        AppLog.logValue("Connection state changes to $state reason: $reason", "VoiceEngineHolder")
        AppExecutors.runOnMain {
            // After a reconnect, resync the channel members and the room info
            if (state == 4) {
                reconnectPending = true
            } else if (state == 3 && reconnectPending) {
                reconnectPending = false
                val controller = PartyRoomManager.getInstance().room
                if (controller != null) {
                    val state2 = controller.roomState
                    state2.channel?.getMembers(MembersCallback(state2))
                    getPartyInfo(controller.room.id, FetchAnimationTask(controller))
                }
            }
            // Groups as (state != 5 && reason == 8) || (state == 5 && reason == 7), so each reason
            // code only matters together with the matching state.
            if (state != 5 && reason == 8 || state == 5 && reason == 7) {
                holder.loggedIn = false
                holder.destroy()
                if (PartyRoomManager.getInstance().room != null) {
                    // The kick dialog appears only while a room is open and the session still
                    // reports logged in.
                    if (UserSession.isLoggedIn2()) {
                        KickDialogs.showKickDialog(AppState.getCurrentBaseActivity(), "admin")
                    }
                }
            }
            if (state == 3) {
                java.lang.System.currentTimeMillis()
            }
        }
    }

    override fun onMessageReceived(rtmMessage: RtmMessage, peerId: String) {
        AppLog.logValue("Message received  from $peerId${rtmMessage.getText()}", "VoiceEngineHolder")
        // Parsing runs on the callback thread; only dispatch moves to the main thread.
        val wrapper = RtmMessageParser.parseMessage(rtmMessage, PeerChannelMember(peerId))
        AppExecutors.runOnMain(MessageDispatchTask(wrapper))
    }

    override fun onTokenPrivilegeWillExpire() {}
    override fun onPeersOnlineStatusChanged(statusMap: Map<String?, Int>?) {}
    override fun onTokenExpired() {
        // A null response or a missing client leaves the token unrenewed, and nothing here
        // retries.
        getToken("") { `object` ->
            val client = holder.rtmClient
            if (client == null || `object` == null) {
                return@getToken
            }
            // The response's rtm_token goes through LibGuard.b().a before being passed to
            // renewToken.
            client.renewToken(LibGuard.b().a(`object`.rtm_token), null)
        }
    }
}

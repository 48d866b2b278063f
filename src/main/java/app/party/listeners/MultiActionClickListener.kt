/*
 * Click listener that does one of two jobs chosen by action. With 0 it reports a gift
 * floating-screen click and opens the user page. Any other value toggles muting of all remote
 * audio in the voice room. The toggle logs a voice_room event, flips the controller's
 * allRemoteMuted flag through the engine, re-applies per-seat mutes when unmuting, and publishes
 * the result to the model.
 */
package app.party.listeners

import android.view.View
import analyse.EventBuilder
import org.greenrobot.eventbus.EventBus
import app.party.event.RemoteMuteChangedEvent
import app.route.RouteUri
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.commercial.gift.board.PartyGiftFloatingView
import com.zenretix.nearby.party.viewmodels.PartyChatModel
import app.party3.PartyRoomManager
import app.party3.ChatManager

/**
 * 多功能点击监听器
 */
class MultiActionClickListener(
    /** 动作类型：0=礼物浮屏点击，其他=全部远端静音切换 */
    private val action: Int,
    private val target: Any?,
    private val payload: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Action 0 expects a PartyGiftFloatingView target and a UserInfo? payload. Any other
        // action expects a ChatManager target and a PartyChatModel payload. The wrong types throw
        // ClassCastException.
        when (action) {
            0 -> {
                val floatingView = target as PartyGiftFloatingView
                val userInfo = payload as UserInfo?
                PartyGiftFloatingView.reportJoinFloatingClick()
                app.route.RouteUri.buildUri("/party/user")
                    .putExtra("id", userInfo?.user_id.toString())
                    .putExtra("source", "floating_screen")
                    .start()
            }
            else -> {
                val partySession = target as ChatManager
                val partyChatModel = payload as PartyChatModel
                val event = EventBuilder("voice_room")
                // The logged action reflects the state before the toggle: if everything is
                // currently muted, this click logs unmute_room.
                event.putString("action", if (partySession.rtcManager.allRemoteMuted) "unmute_room" else "mute_room")
                event.putString("room_id", PartyRoomManager.getInstance().room?.room?.id)
                event.track()
                val controller = partyChatModel.partyRoomService.rtcManager
                val muted = !controller.allRemoteMuted
                val engine = controller.rtcEngine
                // The flag changes only when an engine exists and muteAllRemoteAudioStreams
                // returns 0; a null engine or a non-zero result leaves allRemoteMuted as it was.
                if (engine != null && engine.muteAllRemoteAudioStreams(muted) == 0) {
                    controller.allRemoteMuted = muted
                    val session = PartyRoomManager.getInstance().room
                    // Only on unmute, when muted is false, are seats marked isRemoteMute muted
                    // again one by one, so individually muted users stay muted; each success posts
                    // a RemoteMuteChangedEvent.
                    if (session != null && !muted) {
                        // 取消全部静音后，恢复单独静音的麦位
                        for (status in session.roomState.micList) {
                            if (status != null && status.userInfo != null && status.isRemoteMute) {
                                val rtcEngine = controller.rtcEngine
                                if (rtcEngine != null && rtcEngine.muteRemoteAudioStream(status.uid, true) == 0) {
                                    status.isRemoteMute = true
                                    EventBus.getDefault().post(RemoteMuteChangedEvent())
                                }
                            }
                        }
                    }
                }
                // This runs whether or not the engine call succeeded, so observers always receive
                // the controller's current value.
                partyChatModel.remoteMutedState.setValue(controller.allRemoteMuted)
            }
        }
    }
}

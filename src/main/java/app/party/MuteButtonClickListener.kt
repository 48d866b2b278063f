/*
 * Toggles the current user's microphone from the mute button. It first applies a one-second click
 * guard and refuses users who are admin-muted. It logs a voice_room event, then asks the room's
 * RTC manager to change the local mic. The seat controller and the model's micOpen are updated
 * only when that call returns 0.
 */
package app.party

import android.view.View
import com.zenretix.app.R
import com.zenretix.nearby.party.view.PartyChatLayout
import com.zenretix.nearby.party.viewmodels.PartyChatModel
import app.camera.showToast
import app.party3.PartyRoomManager
import app.party3.ChatManager
import analyse.EventBuilder

class MuteButtonClickListener(
     private val chatLayout: PartyChatLayout,
     private val chatModel: PartyChatModel,
) : View.OnClickListener {

    /**
     * This is set for every click that passes the guard, including clicks that later change
     * nothing, so they also start a new one-second wait.
     */
    private var lastClickTime: Long = 0L


    override fun onClick(v: View) {
        // Rejected clicks do not move lastClickTime, so the wait is measured from the last
        // accepted click.
        if (System.currentTimeMillis() - lastClickTime < 1000L) {
            showToast(chatLayout.context.getString(R.string.operation_too_much))
            return
        }
        lastClickTime = System.currentTimeMillis()
        val service = chatModel.partyRoomService
        val currentUserId = ChatManager.getCurrentUserId()
        // When the service has no mic status for the current user, the click only resets the
        // guard.
        service.findMicStatus(currentUserId)?.let { micStatus ->
            if (micStatus.isAdminMute) {
                showToast("You are muted and unable to operate")
            } else {
                val event = EventBuilder("voice_room")
                // The action names the change being requested: a user whose status is muted logs
                // "unmute_mic".
                event.putString(
                    "action",
                    if (micStatus.isMute) "unmute_mic" else "mute_mic"
                )
                event.putString("room_id", PartyRoomManager.getInstance().room?.room?.id)
                event.track()
                // This is the negation of the stored flag, and the same value is passed as micOn,
                // as muted and into micOpen.
                val isMute = !micStatus.isMute
                val rtcManager = service.rtcManager
                if (rtcManager.rtcEngine != null) {
                    PartyRoomManager.getInstance().room?.let { party ->
                        val myMicStatus = PartyRoomManager.getInstance().room?.let { party2 -> party2.findMicStatus(ChatManager.getCurrentUserId()) }
                        rtcManager.setLocalMicEnabled(
                            micOn = isMute,
                            isAdminMute = myMicStatus != null && myMicStatus.isAdminMute,
                            isSelf = true
                        ).let {
                            // Any return code other than 0 leaves the seat controller and micOpen
                            // unchanged.
                            if (it == 0) {
                                val isCurrentUserOnMic  = myMicStatus != null
                                party.seatController.muteLocalAudioStream(
                                    muted = isMute,
                                    currentUserOnMic = isCurrentUserOnMic,
                                )
                                chatModel.micOpen.value = isMute
                            }
                        }

                    }
                }
            }
        }
    }
}

/*
 * Draws a bottom-sheet menu of actions for one mic seat: take the seat, mute or unmute it, lock or
 * unlock it, and cancel. Each action reads the seat through micStatus: its partySession value
 * gives the room manager, and its target gives the seat index into that manager's micList. Labels
 * and icons are worked out from the same state during composition, while the click handlers read
 * it again when tapped. Taking the seat and the lock action close the menu through onDismiss as
 * soon as their requests start. The mute action leaves the menu open and passes
 * ToggleEnabledAction and ShowErrorToast to chatMicAction.
 */
package app.party.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import analyse.EventBuilder
import app.ui.composed.clickAction
import app.party3.ChatManager
import app.party2.MicStatusState
import app.party2.ResetResultHandler
import app.party2.ToggleEnabledAction
import app.party2.ShowErrorToast
import app.party3.PartyRoomManager
import app.party3.PostEventCallback
import app.login2.UserSession
import app.files.PermissionRequester
import party.message.support.ResourceFormatter
import app.ui.theme.ThemeColors
import com.zenretix.app.R
import com.zenretix.nearby.party.entity.MicStatus
import party.chat.chatMicAction

/**
 * With micStatus left null, no request is ever sent, and the labels fall back to Mute the mic and
 * Lock the Mic; the take and lock rows still call onDismiss, while the mute row does nothing.
 */
@Composable
internal fun MicSeatMenu(
    micStatus: MicStatusState? = null,
    onDismiss: () -> Unit = NoOpAction.NO_OP,
) {
    // Read here during composition so that the click lambdas, which run outside composition, have
    // a context to pass to takeMic and to the permission request.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color.White,
                androidx.compose.foundation.shape.RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Row 1: Take the Mic
        Row(
            modifier = Modifier.fillMaxWidth().height(64.dp).clickAction {
                micStatus?.let { status ->
                    val manager = status.partySession.value
                    // With no session value, this click sends no request and only dismisses the
                    // menu.
                    if (manager != null) {
                        val targetIndex = status.target
                        // target must be a valid index into micList; the seat's occupant is
                        // checked before any request is made.
                        val currentMic: MicStatus = manager.roomState.micList[targetIndex]
                        if (currentMic.userInfo != null) {
                            // An occupied seat is not taken; instead resultState is set to a pair
                            // of -1 and the formatted message.
                            status.resultState.value = Pair(-1, ResourceFormatter.format(R.string.party_mic_not_empty))
                        } else {
                            // A user already on a mic goes straight to takeMic without a
                            // permission prompt; anyone else must first grant RECORD_AUDIO.
                            if (manager.isCurrentUserOnMic()) {
                                manager.takeMic(context, targetIndex, ResetResultHandler(status))
                            } else {
                                // The dialog answers later, and only a result of 0 goes on to
                                // takeMicFromInvite for the same seat, so onDismiss below has
                                // already run by then.
                                PermissionRequester.requestPermissionsWithDialog(
                                    context,
                                    ResourceFormatter.format(R.string.party_chat),
                                    arrayOf("android.permission.RECORD_AUDIO"),
                                    true,
                                    PermissionRequester.PermissionResultCallback { result ->
                                        if (result == 0) ChatManager.takeMicFromInvite(manager, context, targetIndex, true)
                                    }
                                )
                            }
                        }
                    }
                }
                // Runs on every click, whether or not a request was started, so the menu closes at
                // once.
                onDismiss()
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.mipmap.party_take_mic_icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 15.dp)
                    .size(32.dp)
            )
            Text(
                text = "Take the Mic",
                modifier = Modifier.padding(start = 6.dp),
                color = ThemeColors.Tertiary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
        }

        // Row 2: Mute/Unmute mic
        Row(
            modifier = Modifier.fillMaxWidth().height(64.dp)
                .clickAction {
                    micStatus?.let { status ->
                        val manager = status.partySession.value
                        val targetIndex = status.target
                        // A missing session counts as muted, so the click then logs
                        // seat_be_unmuted and sends action 6.
                        val isMuted = if (manager == null) {
                            true
                        } else {
                            val currentMic: MicStatus = manager.roomState.micList[targetIndex]
                            currentMic.isAdminMute()
                        }
                        // The event is tracked before the mute request goes out, so it is logged
                        // whatever that request's outcome.
                        val trackEvent = EventBuilder("voice_room")
                        trackEvent.putString("action", if (isMuted) "seat_be_unmuted" else "seat_be_muted")
                        trackEvent.putString("room_id", PartyRoomManager.getInstance().room?.room?.id)
                        trackEvent.putInt(targetIndex, "seat_num")
                        trackEvent.track()

                        // The action code comes from the state read at click time, not from the
                        // label drawn at the last composition.
                        val action = if (isMuted) 6 else 5
                        val roomId = status.partySession.value?.room?.id ?: ""
                        // Unlike the other rows, this one never calls onDismiss;
                        // ToggleEnabledAction receives status and the isMuted value from before
                        // the click.
                        chatMicAction(
                            roomId,
                            targetIndex,
                            action,
                            true,
                            false,
                            ToggleEnabledAction(status, isMuted),
                            ShowErrorToast
                        )
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Same muted test as the click handler, except that a null micStatus gives false here,
            // so the row then reads Mute the mic.
            val isMicMuted = micStatus?.let { status ->
                val manager = status.partySession.value
                if (manager == null) {
                    true
                } else {
                    val currentMic: MicStatus = manager.roomState.micList[status.target]
                    currentMic.isAdminMute()
                }
            } ?: false
            // When not muted, party_mic_muted is shown next to the label Mute the mic; when muted,
            // party_mic_normal is shown next to Unmute the mic.
            val micIconRes = if (!isMicMuted) R.mipmap.party_mic_muted else R.mipmap.party_mic_normal
            Image(
                painter = painterResource(micIconRes),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 15.dp)
                    .size(32.dp)
            )
            val micActionText = if (isMicMuted) "Unmute the mic" else "Mute the mic"
            Text(
                text = micActionText,
                modifier = Modifier.padding(start = 6.dp),
                color = ThemeColors.Tertiary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
        }

        // Row 3: Lock/Unlock mic
        Row(
            modifier = Modifier.fillMaxWidth().height(64.dp)
                .clickAction {
                    micStatus?.let { status ->
                        val manager = status.partySession.value
                        if (manager != null) {
                            val targetIndex = status.target
                            // The lock state is read through isTargetMuted; when that is false the
                            // request uses 3, otherwise 4.
                            val shouldLock = !status.isTargetMuted()
                            val seatController = manager.seatController
                            // The requester's user id is set to the session user's virtual_id
                            // first, so it is in place when updateSeat runs.
                            seatController.requester.setUserId(UserSession.userInfo.virtual_id)
                            seatController.updateSeat(targetIndex, if (shouldLock) 3 else 4, false, PostEventCallback())
                        }
                    }
                    // Closes the menu even when there is no session and no request was sent.
                    onDismiss()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Uses the same isTargetMuted test that the click handler inverts, so the label shown
            // matches the request a click sends.
            val isMicLocked = micStatus != null && micStatus.isTargetMuted()
            val lockIconRes = if (isMicLocked) R.mipmap.party_mic_unlock else R.mipmap.party_mic_lock_action
            Image(
                painter = painterResource(lockIconRes),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 15.dp)
                    .size(32.dp),
                colorFilter = ColorFilter.tint(Color.DarkGray)
            )
            val lockActionText = if (micStatus != null && micStatus.isTargetMuted()) "Unlock the Mic" else "Lock the Mic"
            Text(
                text = lockActionText,
                modifier = Modifier.padding(start = 6.dp),
                color = ThemeColors.Tertiary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
        }

        // Cancel button
        Row(
            modifier = Modifier
                .padding(top = 10.dp, bottom = 15.dp)
                .width(260.dp)
                .height(54.dp)
                .clickAction { onDismiss() }
                .background(Color(0xFFFDC604), RoundedCornerShape(28)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The whole 260 by 54 dp row is clickable, not just this text, because clickAction
            // sits on the Row's modifier after its size.
            Text(
                text = "Cancel",
                modifier = Modifier.padding(end = 4.dp),
                color = ThemeColors.Tertiary,
                fontSize = 19.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/*
 * Renders one member's row of seat controls in a voice room: a mute toggle, a leave-seat button
 * and a kick button. Which buttons appear is decided at composition from the chat manager's view
 * of the current user's role and whether the target is on a mic. Roles can change before a tap, so
 * each click handler re-reads the manager and shows a toast instead of acting when the user is no
 * longer a manager. Mute and leave act at once and then call onSeatClick; kick only opens a
 * confirmation dialog whose listener sends the request.
 */
package party.member

import analyse.EventBuilder
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.files.ToastUtils.showToast
import app.dialog.CommonDialog
import app.files.ToastUtils
import app.party2.MicLeaveResultHandler
import party.store.ui.NoOpAction
import app.ui.composed.clickable
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.dialogs.viewmodels.MemberInfoViewModel
import party.chat.chatMicAction
import party.message.support.ResourceFormatter
import app.party3.UserInfoCallback

/**
 * Every parameter has a default, so the row can be composed with no view model; then no manager
 * exists and controls appear only in preview mode.
 */
@Composable
fun MemberSeatRow(
    modifier: Modifier = Modifier,
    info: UserInfo = UserInfo(),
    model: MemberInfoViewModel? = null,
    onSeatClick: () -> Unit = {},
) {
    val context = LocalContext.current
    // Previews show every control
    val isPreview = LocalInspectionMode.current
    // True on the member's own row or in preview; it lets the leave button appear and skips the
    // manager check in its click.
    val showActive = isPreview || info.isMe
    val manager = model?.chatManager
    // False whenever the model or manager is null, so both mic buttons stay hidden.
    val isOnMic = model.let { manager?.isUserOnMic(info.virtual_id) == true }
    val currentUserIsHost = manager?.isCurrentUserHost() == true
    val currentUserIsAdmin = manager?.isCurrentUserAdmin() == true
    // Used only negated below: a host gets management controls for any target, an admin only for
    // targets where this check returns false.
    val targetCanBeManaged = manager?.canManageUser(info) == true

    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(start = 21.5.dp, top = 24.dp, end = 21.5.dp)
            .background(color = Color(0xFFF7F7F8), RoundedCornerShape(8.dp))
            .fillMaxWidth()
    ) {
        // Example: an admin viewing an on-mic member for whom canManageUser is false gets the
        // toggle; a member who is neither host nor admin never does.
        if (isOnMic && (currentUserIsHost || (currentUserIsAdmin && !targetCanBeManaged))) {
            val isMuted = manager?.isAdminMuted(info.virtual_id) == true
            Image(
                painter = painterResource(
                    if (isMuted) R.mipmap.party_mic_muted
                    else R.mipmap.party_mic_normal
                ),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 10.dp)
                    .size(32.dp)
                    .clickable {
                        // Tap handlers run after composition, so role and seat are re-read here
                        // rather than taken from the flags above.
                        val memberModel = model ?: return@clickable
                        val chatManager = memberModel.chatManager
                        if (chatManager?.isCurrentUserManager() != true) {
                            showToast(context, "You are no longer the room admin", 0, 0, 0)
                            return@clickable
                        }
                        val userId = memberModel.userId
                        // The current mute state picks the direction, muted leading to unmute and
                        // otherwise mute, and also names the tracked action.
                        val currentlyMuted = chatManager.isAdminMuted(userId)
                        val micIndex = chatManager.indexOfUser(userId)
                        // A negative index means the user holds no seat; stop before tracking or
                        // sending anything.
                        if (micIndex < 0) {
                            showToast(context, "The user has already left the mic", 0, 0, 0)
                            return@clickable
                        }
                        EventBuilder("voice_room").apply {
                            putString("action", if (currentlyMuted) "seat_be_unmuted" else "seat_be_muted")
                            putString("room_id", chatManager.room?.id)
                            putInt(micIndex, "seat_num")
                        }.track()
                        // action 6 unmutes the seat, 5 mutes it
                        chatMicAction(
                            chatManager.room?.id ?: "",
                            micIndex,
                            if (currentlyMuted) 6 else 5,
                            true,
                            false,
                            NoOpAction.instance,
                            MicLeaveResultHandler(micIndex)
                        )
                        // Reached only after the mic action was sent; every early return skips it.
                        onSeatClick()
                    }
            )
        }
        // Same role rule as the toggle, widened by showActive so members can leave their own seat.
        if (isOnMic && (showActive || currentUserIsHost || (currentUserIsAdmin && !targetCanBeManaged))) {
            Image(
                painter = painterResource(R.mipmap.party_mic_leave),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 10.dp)
                    .size(32.dp)
                    .clickable {
                        val chatManager = model?.chatManager
                        // The member's own row, or preview, passes even without a manager role.
                        if (chatManager?.isCurrentUserManager() != true && !showActive) {
                            showToast(context, "You are no longer the room admin", 0, 0, 0)
                            return@clickable
                        }
                        if (info.isMe) {
                            chatManager?.leaveMic(-1)
                        } else if (chatManager != null) {
                            val micIndex = chatManager.indexOfUser(info.virtual_id)
                            if (micIndex >= 0) {
                                chatManager.seatController.updateSeat(
                                    micIndex,
                                    2,
                                    false,
                                    UserInfoCallback(info)
                                )
                            } else {
                                showToast(context, "The user has already left the mic", 0, 0, 0)
                            }
                        }
                        // Called on every path past the role check, including the missing-seat
                        // toast and a null manager.
                        onSeatClick()
                    }
            )
        }
        // Unlike the mic buttons this does not require the target to be on a mic, and it never
        // shows on the member's own row outside preview.
        if (isPreview || (model != null && !info.isMe && (currentUserIsHost || (currentUserIsAdmin && !targetCanBeManaged)))) {
            Image(
                painter = painterResource(R.mipmap.party_kick_icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 10.dp)
                    .size(32.dp)
                    .clickable {
                        val memberModel = model
                        val chatManager = memberModel?.chatManager
                        if (chatManager?.isCurrentUserManager() != true) {
                            showToast(context, "You are no longer the room admin", 0, 0, 0)
                            return@clickable
                        }
                        // Only opens the dialog with an empty title and the nickname put into the
                        // message; the kick runs from KickConfirmListener on confirm.
                        CommonDialog.CommonDialogHelper.show(
                            context,
                            "",
                            ResourceFormatter.format(R.string.party_kick_title, info.nickname),
                            "Cancel",
                            "Confirm",
                            KickConfirmListener(memberModel)
                        )
                    }
            )
        }
    }
}

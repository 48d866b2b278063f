/*
 * Reacts to a click on a gift floating notice by comparing its room_id with the room the user is
 * in now. A match only shows a toast. Otherwise it builds a confirm dialog whose wording depends
 * on whether any room is joined, and it leaves the join itself to
 * PartyGiftFloatingView.JoinConfirmListener, given the target id.
 */
package app.party.listeners

import android.view.View
import androidx.core.content.ContextCompat
import app.camera.showToast
import app.dialog.CommonDialog
import app.party3.PartyRoomManager
import com.zenretix.app.R
import com.zenretix.nearby.app.components.entity.CommonDialogParams
import com.zenretix.nearby.party.commercial.gift.SendFloatingResult
import com.zenretix.nearby.party.commercial.gift.board.PartyGiftFloatingView
import app.util.DensityUtils

/**
 * 点击浮窗加入房间的确认监听器：已在该房间时提示，否则弹出确认对话框。
 */
class JoinRoomConfirmListener(
    private val result: SendFloatingResult,
    private val floatingView: PartyGiftFloatingView
) : View.OnClickListener {
    override fun onClick(v: View) {
        val targetRoomId = result.room_id
        val chatManager = PartyRoomManager.getInstance().room
        val partyRoom = chatManager?.roomLiveData?.value
        // With no room manager or no room value, currentRoomId is null, so any non-null target id
        // goes to the dialog branch.
        val currentRoomId: String? = if (chatManager == null || partyRoom == null) null else partyRoom.id
        if (targetRoomId == currentRoomId) {
            "You're already in the room".showToast()
        } else {
            val partyManager = PartyRoomManager.getInstance()
            // Only the manager's presence is checked here, not its room value, to choose between
            // the change and enter wording.
            val confirmMsg = if ((partyManager.room != null)) {
                "Are you sure to change the room?"
            } else {
                "Confirm entering the room?"
            }
            val cancelText = floatingView.context.getString(R.string.cancel)
            val confirmText = floatingView.context.getString(R.string.confirm)
            // The dialog content is capped at 264 dp, converted to pixels.
            val maxWidth = DensityUtils.dpToPx(264f)
            val colorIntArray = ContextCompat.getColor(floatingView.context, R.color.color_121212)
            CommonDialog.CommonDialogHelper.showDialog(
                CommonDialogParams(floatingView.context, "", confirmMsg, cancelText, confirmText,
                     callback = PartyGiftFloatingView.JoinConfirmListener(targetRoomId),
                     contentWidth = maxWidth, contentTextColor = colorIntArray
                )
            )
        }
    }
}

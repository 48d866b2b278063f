/*
 * When invoked, exits the room through the floating view's helper, then dismisses the dialog,
 * allowing state loss.
 */
package app.party.ui

import com.zenretix.nearby.third.floatingview.PartyChatFloatingView

class PartyChatDismissAction(private val dialog: LimitTipDialogFragment) : () -> Unit {
    override fun invoke() {
        PartyChatFloatingView.ExitRoomHelper.exitRoom()
        dialog.dismissAllowingStateLoss()
    }
}

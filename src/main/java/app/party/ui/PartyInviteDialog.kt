/*
 * Shows an invite-to-follow bar as a non-cancelable dialog anchored to the bottom, whose window
 * lets touches outside it reach the screen behind. onCreateView watches the activity-shared
 * PartyChatModel and closes the dialog when the follow popup becomes hidden or an error arrives.
 * It also logs an impression event and renders InviteFollowBar.
 */
package app.party.ui

import androidx.compose.ui.platform.ViewCompositionStrategy
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.camera.FlowObserver
import app.camera.showToast
import app.party3.PartyRoomManager
import analyse.EventBuilder
import com.hyphenate.util.DensityUtil
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.party.viewmodels.PartyChatModel

/**邀请弹框*/
class PartyInviteDialog : PartyInviteBaseDialog() {

    /**
     * Owned by the activity, so this dialog shares one PartyChatModel instance with anything else
     * in that activity that asks for it.
     */
    private val viewModel by viewModels<PartyChatModel>(ownerProducer = { requireActivity() })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog.window != null) {
            dialog.window!!.setDimAmount(0f)
            dialog.window!!.decorView.setPadding(
                DensityUtil.dip2px(
                    NimiApp.context,
                    15f
                ), 0, DensityUtil.dip2px(NimiApp.context, 15f), 0
            )
            val windowLp = dialog.window!!.attributes
            // Plain assignment replaces any flags already set, and NOT_TOUCH_MODAL lets touches
            // outside the window pass to the windows behind.
            windowLp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            dialog.window!!.setGravity(Gravity.BOTTOM)
            windowLp.width = WindowManager.LayoutParams.MATCH_PARENT
            windowLp.height = WindowManager.LayoutParams.WRAP_CONTENT
            // With bottom gravity, y lifts the window 67 dp above the bottom edge.
            windowLp.y = DensityUtil.dip2px(NimiApp.context, 67f)
            dialog.window!!.setAttributes(windowLp)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside taps cannot close it, so closing is left to the observers below
        // and to the dismiss action passed to InviteFollowBar.
        isCancelable = false

        FlowObserver.observe(this, viewModel.followPopupVisible) {
            hideLoading()
            // dismissAllowingStateLoss avoids an exception if the fragment's state was already
            // saved.
            if (!it) dismissAllowingStateLoss()
        }
        FlowObserver.observe(this, viewModel.error) {
            hideLoading()
            it.message?.let { it1 -> showToast(it1) }
            dismissAllowingStateLoss()
        }

        val event = EventBuilder("impr")
        event.setPageName("voice_room")
        event.setPageElement("party_invite_follow")
        event.putString(
            "room_id",
            PartyRoomManager.getInstance().room?.room?.id
        )
        event.track()

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                InviteFollowBar(viewModel, DismissDialogAction(this@PartyInviteDialog))
            }
        }
    }
}

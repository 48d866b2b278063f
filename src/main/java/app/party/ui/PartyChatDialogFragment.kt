/*
 * Shows the invite-to-take-mic prompt as a dialog that the user cannot cancel. The dialog is
 * closed by the activity-shared PartyChatModel: it dismisses once takeMicPopupVisible emits false
 * or any error arrives, and it shows a toast for the error message if there is one. It also logs
 * an impression event for the prompt.
 */
package app.party.ui

import androidx.compose.ui.platform.ViewCompositionStrategy
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.zenretix.nearby.party.viewmodels.PartyChatModel
import analyse.EventBuilder
import app.camera.FlowObserver
import app.camera.showToast
import app.party3.PartyRoomManager

class PartyChatDialogFragment : PartyChatBaseDialog() {
    /**
     * activityViewModels gives this dialog the same PartyChatModel instance as the activity and
     * its other fragments.
     */
    private val chatViewModel by activityViewModels<PartyChatModel>()

    companion object {
        const val defaultCode = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Back presses and outside taps are ignored, so the dialog closes only through the
        // observers below or DismissDialogAction.
        isCancelable=false

        // A true value only clears the loading state, and a false value also closes the dialog.
        FlowObserver.observe(this, chatViewModel.takeMicPopupVisible) {
            hideLoading()
            if (!it) {
                dismissAllowingStateLoss()
            }
        }

        // Every error closes the dialog. A null message skips the toast, and
        // dismissAllowingStateLoss still works after the state has been saved.
        FlowObserver.observe(this, chatViewModel.error) {
            hideLoading()
            it.message?.apply { showToast(this) }
            dismissAllowingStateLoss()
        }

        EventBuilder("impr").apply {
            setPageName("voice_room")
            setPageElement("invite_tak_mic")
            putString("room_id", PartyRoomManager.getInstance().room?.room?.id)
        }.track()

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                PartyInviteTakeMic(chatViewModel, DismissDialogAction(this@PartyChatDialogFragment))
            }
        }
    }


}

/*
 * Shows the frame card as a dialog. It reads the FrameResource from its arguments, logs an
 * impression, and hosts FrameCard in a ComposeView. It listens on the shared BagViewModel for a
 * frame result or an error and turns each into a toast; a result also closes the dialog.
 */
package party.store.ui

import analyse.EventBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.camera.observe
import app.camera.showToast
import app.party3.PartyRoomManager
import app.store.actions.BagViewModel
import app.ui.common.BaseDialogFragment
import com.zenretix.nearby.network.LitNetError
import com.zenretix.nearby.party.feature.store.FrameResource

class FrameWearDialogFragment : BaseDialogFragment() {

    /**
     * The view model is scoped to the activity, so the dialog shares it with the activity's other
     * users.
     */
    private val viewModel: BagViewModel? by activityViewModels<BagViewModel>()
    lateinit var data: FrameResource

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Precondition: the arguments must hold a FrameResource under "data". A missing value
        // makes this non-null cast throw.
        data = arguments?.getSerializable("data") as FrameResource
        EventBuilder("impr")
            .setPageName("bag")
            .setPageElement("item_detail")
            .putString("type", "frame")
            .putString("resource_key", data.unique_key ?: "")
            .putString("room_id", PartyRoomManager.getInstance().room?.room?.id ?: "")
            .track()
        // Each observer returns early unless the dialog is resumed, so a result or error that
        // arrives while the dialog is not in front does nothing.
        viewModel?.let { vm ->
            observe(vm.frameResult) { result: FrameResource ->
                if (lifecycle.currentState != Lifecycle.State.RESUMED) return@observe
                hideLoading()
                // The toast is picked from the returned resource's state, not from the state the
                // card showed.
                if (result.is_wearing) { showToast("Wore successfully") } else showToast("Canceled successfully")
                dismiss()
            }

            observe(vm.error) { error: LitNetError ->
                if (lifecycle.currentState != Lifecycle.State.RESUMED) return@observe
                hideLoading()
                error.message?.let { showToast(it) }
            }
        }
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view is detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // The trailing lambda is the card's onDismiss, reached from the close icon.
                FrameCard(data, viewModel) {
                    dismiss()
                }
            }
        }
    }
}

/*
 * Shows the detail card for one frame resource passed in the fragment arguments and logs an
 * impression for it. It then listens to the activity-scoped bag view model: a frame change closes
 * the dialog with a wear or cancel toast, and an error shows its message while the dialog stays
 * open. Both listeners act only while the fragment is resumed.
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
import app.camera.FlowObserver
import app.camera.showToast
import app.party3.PartyRoomManager
import app.store.actions.BagViewModel
import app.ui.common.BaseDialogFragment
import com.zenretix.nearby.network.LitNetError
import com.zenretix.nearby.party.feature.store.FrameResource

class FrameDialogFragment : BaseDialogFragment() {
    /**
     * Assigned at the start of onCreateView, before the event, the listeners and the Compose
     * content read it.
     */
    private lateinit var frameResource: FrameResource
    /**
     * Scoped to the hosting activity, so other fragments of that activity share this instance and
     * its flows.
     */
    private val viewModel: BagViewModel by activityViewModels()

    companion object {
        const val STATE_NONE = 0
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A FrameResource must be stored under "data" in the arguments, or this cast throws.
        frameResource = arguments?.getSerializable("data") as FrameResource

        EventBuilder("impr").also {
            it.setPageName("bag")
            it.setPageElement("item_detail")
            it.putString("type", "profile_card")
            // Missing values become empty strings, so the event always carries both keys.
            it.putString("resource_key", frameResource.unique_key ?: "")
            it.putString(
                "room_id",
                PartyRoomManager.getInstance().room?.room?.id ?: ""
            )
        }.track()

        FlowObserver.observe(this, viewModel.frameChanges) { frame : FrameResource ->
            // Only react while the dialog is in the foreground
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                hideLoading()
                // The emitted frame's is_wearing picks the message, so true reports a successful
                // wear.
                if(frame.is_wearing) {
                    "Wore successfully".showToast()
                } else {
                    "Canceled successfully".showToast()
                }
                dismiss()
            }
        }

        FlowObserver.observe(this, viewModel.error) { error : LitNetError ->
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                hideLoading()
                error.message?.showToast()
            }
        }

        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                ItemDetailCard(frameResource, viewModel, DismissDialogAction(this@FrameDialogFragment))
            }
        }
    }
}

/*
 * Shows a dialog with the details of one bag item passed in the "data" argument, logs an
 * impression for it, and renders the detail screen in Compose. The view model is scoped to the
 * activity, so wear results and errors from it reach this dialog. Each one hides the loading
 * indicator and shows a toast, and a successful change also dismisses the dialog.
 */
package party.store.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import analyse.EventBuilder
import app.camera.observe
import app.camera.showToast
import app.party3.PartyRoomManager
import app.store.actions.BagViewModel
import app.ui.common.BaseDialogFragment
import com.zenretix.nearby.network.LitNetError
import com.zenretix.nearby.party.feature.store.FrameResource

class BagTitleDetailFragment: BaseDialogFragment() {
    private lateinit var resource: FrameResource
    private val viewModel: BagViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Precondition: the "data" argument must hold a FrameResource, or the cast throws and no
        // view is created.
        resource = (arguments?.getSerializable("data")) as FrameResource

        EventBuilder("impr").apply {
            setPageName("bag")
            setPageElement("item_detail")
            putString("type", "title")
            putString("resource_key", resource.unique_key?:"")
            putString("room_id", PartyRoomManager.getInstance().room?.room?.id?:"")
        }.track()

        // Results are acted on only while RESUMED, so one that arrives while the dialog is paused
        // or stopped neither shows a toast nor dismisses it.
        observe(viewModel.frameChanges) { frame: FrameResource ->
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                dismissLoading()
                // The toast follows the new state carried in frame, not the state the dialog
                // opened with.
                if (frame.is_wearing) {
                    "Wore successfully".showToast()
                } else {
                    "Canceled successfully".showToast()
                }
                dismiss()
            }
        }

        observe(viewModel.error) { error: LitNetError ->
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                dismissLoading()
                error.message?.showToast()
            }
        }

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view leaves the window, so it lives no longer than
            // the dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                ItemDetailScreen(resource, viewModel, {dismiss()})
            }
        }
    }

}

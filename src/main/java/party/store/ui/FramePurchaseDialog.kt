/*
 * Shows a non-cancelable Compose dialog for buying a frame, read from the "data" argument, and
 * logs an impression event before rendering FrameUi with this fragment's StoreViewModel. Errors
 * from the view model hide loading and show their message, while any framesLiveData emission
 * counts as a finished purchase and closes the dialog.
 */
package party.store.ui

import analyse.EventBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.camera.FlowObserver
import app.camera.showToast
import app.party3.PartyRoomManager
import app.store.actions.StoreViewModel
import app.ui.common.BaseDialogFragment
import com.zenretix.nearby.network.LitNetError
import com.zenretix.nearby.party.feature.store.FrameResource

class FramePurchaseDialog : BaseDialogFragment() {

    private val viewModel: StoreViewModel by viewModels()
    private lateinit var item: FrameResource

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Needs a FrameResource stored under "data"; without one the cast throws.
        item = arguments?.getSerializable("data") as FrameResource

        EventBuilder("impr").apply {
            setPageName("store")
            setPageElement("item_detail")
            putString("type", "frame")
            putString("resource_key", item.unique_key.orEmpty())
            // Reported as purchasable only when event_name is empty.
            putBoolean("purchasable", item.event_name.isEmpty())
            putString("room_id", PartyRoomManager.getInstance().room?.room?.id ?: "")
        }.track()

        // Back presses and outside taps are ignored, so the dialog closes through FrameUi's
        // callback or a purchase.
        isCancelable = false

        FlowObserver.observe(this, viewModel.error) { error: LitNetError ->
            hideLoading()
            error.message?.let { message ->
                showToast(message)
            }
        }

        // The emitted value is ignored; every emission is treated as success.
        FlowObserver.observe(this, viewModel.framesLiveData) { _: FrameResource? ->
            showToast("Purchased successfully")
            hideLoading()
            dismiss()
        }

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
               FrameUi(item, viewModel, ::dismiss)
            }
        }
    }
}

/*
 * Hosts a dialog showing the detail of a FrameResource passed in as the "data" argument. When its
 * view is created, it logs an impression and wires view-model errors and purchase results to
 * toasts, hiding loading and dismissal. It then returns a ComposeView that renders StoreItemDetail
 * with the same view model. Because the dialog is not cancelable, back presses and outside taps do
 * not close it; only dismiss() calls do.
 */
package party.store.ui

import androidx.compose.ui.platform.ViewCompositionStrategy
import analyse.EventBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.camera.observe
import app.camera.showToast
import app.party3.PartyRoomManager
import app.store.actions.StoreViewModel
import app.ui.common.BaseDialogFragment
import com.zenretix.nearby.party.feature.store.FrameResource

class StoreItemDialogFragment : BaseDialogFragment() {

    lateinit var item: FrameResource

    private val viewModel by viewModels<StoreViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The "data" argument must be present and must be a FrameResource, because a missing
        // bundle or key makes the non-null cast throw.
        item = arguments?.getSerializable("data") as FrameResource

        EventBuilder("impr").apply {
            setPageName("store")
            setPageElement("item_detail")
            putString("type", "room_bubble")
            putString("resource_key", item.unique_key ?: "")
            // An item counts as purchasable when its event_name is empty.
            putBoolean("purchasable", item.event_name.isEmpty())
            putString("room_id", PartyRoomManager.getInstance().getRoom()?.room?.id ?: "")
        }.track()

        isCancelable = false
        observe(viewModel.error) {
            hideLoading()
            it.message?.let { it1 -> showToast(it1) }
        }
        // Any value arriving on bubblesLiveData is treated as a completed purchase: it shows a
        // toast, hides loading and closes the dialog.
        observe(viewModel.bubblesLiveData) {
            showToast("Purchased successfully")
            hideLoading()
            dismiss()
        }

        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view detaches from its window, so it ends along
            // with the dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                StoreItemDetail(item, viewModel) {
                    dismiss()
                }
            }
        }
    }

}

/*
 * Hosts the store's item detail as a dialog fragment that cannot be cancelled by the user. It
 * reads a FrameResource from its arguments, logs an impression, and then shows PurchaseCard in a
 * ComposeView. StoreViewModel results decide how it ends: an error hides loading and toasts its
 * message, while any profileCardsLiveData emission is treated as a successful purchase and closes
 * the dialog.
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
import app.party3.PartyRoomManager
import app.store.actions.StoreViewModel
import app.ui.common.BaseDialogFragment
import app.camera.observe
import app.camera.showToast
import com.zenretix.nearby.party.feature.store.FrameResource

class ItemDetailDialog : BaseDialogFragment() {
    private lateinit var item: FrameResource
    private val viewModel: StoreViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Arguments must hold a FrameResource under "data"; if the value is missing, the non-null
        // cast throws.
        item = arguments?.getSerializable("data") as FrameResource
        EventBuilder("impr").also {
            it.setPageName("store")
            it.setPageElement("item_detail")
            it.putString("type", "profile_card")
            it.putString("resource_key", item.unique_key ?: "")
            // purchasable is true exactly when the item has no event_name. room_id falls back to
            // an empty string when there is no current room.
            it.putBoolean("purchasable", item.event_name.isEmpty())
            it.putString(
                "room_id", PartyRoomManager.getInstance().room?.room?.id ?: ""
            )
        }.track()
        // Back presses and outside taps cannot close the dialog; it ends only through the
        // dismiss() calls below or PurchaseCard's callback.
        setCancelable(false)
        observe(viewModel.error) {
            hideLoading()
            it.message?.let { str ->
                showToast(str)
            }
        }
        observe(viewModel.profileCardsLiveData) {
            showToast("Purchased successfully")
            hideLoading()
            dismiss()
        }
        return ComposeView(requireContext()).apply {
            // Disposes the composition once the view leaves the window, tying its lifetime to the
            // dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                PurchaseCard(item, viewModel) { dismiss() }
            }
        }
    }
}

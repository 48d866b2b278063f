/*
 * Presents a non-cancelable purchase dialog for a store item. It logs an impression, wires the
 * fragment-scoped StoreViewModel's error and ring results to toasts and dismissal, then hosts the
 * StoreRingCard Compose UI. A ringsLiveData emission counts as a successful purchase: a toast is
 * shown, the loading state is hidden and the dialog closes.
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
import app.camera.observe
import app.camera.showToast
import app.party3.PartyRoomManager
import app.store.actions.StoreViewModel
import app.ui.common.BaseDialogFragment
import com.zenretix.nearby.party.feature.store.FrameResource

/**
 * 购买道具
 */
class StorePurchaseFragment : BaseDialogFragment() {
    private val viewModel by viewModels<StoreViewModel>()
    lateinit var item: FrameResource
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        item = arguments?.getSerializable("data") as FrameResource
        EventBuilder("impr").apply {
            setPageName("store")
            setPageElement("item_detail")
            putString("type", "ring")
            putString("resource_key", item.unique_key ?: "")
            // purchasable is true only when the item has no event_name.
            putBoolean("purchasable", item.event_name.isEmpty())
            putString("room_id", PartyRoomManager.getInstance().room?.room?.id ?: "")
            track()
        }
        // Back presses and outside taps can't close the dialog, so it ends only through the card's
        // callback or a successful purchase.
        this.isCancelable = false
        observe(viewModel.error) {
            hideLoading()
            it.message?.showToast()
        }
        observe(viewModel.ringsLiveData) {
            "Purchased successfully".showToast()
            hideLoading()
            dismiss()
        }
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                StoreRingCard(item, viewModel) {
                    dismiss()
                }
            }
        }
    }


}

/*
 * Shows a non-cancelable dialog for one title resource passed in the arguments, logs an impression
 * when the view is created, and renders FrameDetailContent in a ComposeView. Errors from
 * StoreViewModel hide the loading state and toast the message. Any emission on titlesLiveData is
 * treated as a completed purchase, so the dialog toasts, hides loading and dismisses.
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
import app.camera.FlowObserver
import app.camera.showToast
import app.party3.PartyRoomManager
import app.store.actions.StoreViewModel
import app.ui.common.BaseDialogFragment
import com.zenretix.nearby.party.feature.store.FrameResource

class StoreTitleDetailDialog : BaseDialogFragment() {

    val viewModel: StoreViewModel by viewModels()

    lateinit var item: FrameResource

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // The non-null cast throws if the "data" argument is missing or is not a FrameResource, so
        // callers must set it before the dialog is shown.
        this.item = arguments?.getSerializable("data") as FrameResource

        EventBuilder("impr").apply {
            setPageName("store")
            setPageElement("item_detail")
            putString("type","title")
            putString("resource_key",item.unique_key?:"")
            // An item counts as purchasable only when its event_name is empty.
            putBoolean("purchasable",item.event_name.isEmpty())
            putString("room_id",PartyRoomManager.getInstance().room?.room?.id?:"")
        }.track()

        // Back presses and outside taps are ignored; the dialog closes only through dismiss(),
        // after a purchase or from the content's callback.
        isCancelable = false
        val vm = viewModel
        FlowObserver.observe(this, viewModel.error) {
            hideLoading()
            it.message?.also { showToast(it) }
        }

        FlowObserver.observe(this, viewModel.titlesLiveData) {
            showToast("Purchased successfully")
            hideLoading()
            dismiss()
        }
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                FrameDetailContent(resource = this@StoreTitleDetailDialog.item, viewModel = vm)
                {
                    dismiss()
                }
            }
        }
    }
}

/*
 * Shows a store theme's purchase detail as a dialog fragment hosting the Compose StoreThemeItem.
 * onCreateView reads the FrameResource from the "data" argument, starts preloading its animation,
 * marks it selected in the activity-scoped StoreViewModel and logs an impression, then subscribes
 * to the purchase result and error streams. Those results are acted on only while the fragment is
 * resumed: a purchase hides loading, shows a toast and dismisses, and an error hides loading and
 * toasts its message.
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
import app.camera.FlowObserver
import app.camera.showToast
import app.party3.PartyRoomManager
import app.store.actions.StoreViewModel
import app.ui.common.BaseDialogFragment
import analyse.EventBuilder
import com.zenretix.nearby.party.feature.store.FrameResource
import imageloader.ImagePreloader

class ThemePurchaseDialog : BaseDialogFragment() {
    /**
     * Scoped to the hosting activity, so the selection and purchase state outlive this dialog.
     */
    private val viewModel: StoreViewModel by activityViewModels()
    private lateinit var data: FrameResource

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The arguments must carry a FrameResource under "data", otherwise the cast throws.
        data = arguments?.getSerializable("data") as FrameResource

        ImagePreloader.preload(data.animation_url, "")

        viewModel.selectFrame(data)
        EventBuilder("impr").apply {
            setPageName("store")
            setPageElement("item_detail")
            putString("type", "theme")
            putString("resource_key", data.unique_key)
            // The item is reported as purchasable only when its event_name is empty.
            putBoolean("purchasable", data.event_name.isEmpty())
            putString("room_id", PartyRoomManager.getInstance().room?.room?.id.orEmpty())
        }.track()

        FlowObserver.observeNonNull(this, viewModel.vehicleLiveData) {
            // The RESUMED check keeps a value delivered while the dialog is paused or stopping
            // from showing toasts or dismissing.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                hideLoading()
                showToast("Purchased successfully")
                dismiss()
            }
        }

        FlowObserver.observeNonNull(this, viewModel.error) {
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                hideLoading()
                it.message?.let { it1 -> showToast(it1) }
            }
        }

        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view is detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                StoreThemeItem(data, viewModel, onClick = {
                    dismiss()
                })
            }
        }
    }

}

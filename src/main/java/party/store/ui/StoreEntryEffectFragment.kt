/*
 * Shows a Compose purchase-preview dialog for an entry-effect frame sold in the store. It reads
 * the frame from its arguments, preloads its two media URLs, passes it to the activity-shared
 * StoreViewModel and logs an impression. A vehicleLiveData emission is treated as a finished
 * purchase, which toasts and closes the dialog, while error emissions only toast. The preview's
 * finish callback sends the effect through StoreSendEntryEffectAction.
 */
package party.store.ui

import app.store.actions.StoreViewModel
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
import com.zenretix.nearby.party.feature.store.FrameResource
import app.ui.common.BaseDialogFragment
import imageloader.ImagePreloader
import app.party3.PartyRoomManager

class StoreEntryEffectFragment : BaseDialogFragment() {
    private val viewModel: StoreViewModel by activityViewModels()
    lateinit var frameResource: FrameResource

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Must carry a FrameResource under "data", or the cast throws. The send action reads this
        // field later.
        frameResource = arguments?.getSerializable("data") as FrameResource
        ImagePreloader.preload(frameResource.extra_uri, "")
        ImagePreloader.preload(frameResource.animation_url, "")
        // Runs before the observers are attached and the content is set, so the shared view model
        // has been handed this frame before the preview composes.
        viewModel.selectFrame(frameResource)
        EventBuilder("impr").apply {
            setPageName("store")
            setPageElement("item_detail")
            putString("type", "entryeffect")
            putString("resource_key", frameResource.unique_key)
            // Reported true exactly when the frame's event_name is empty.
            putBoolean("purchasable", frameResource.event_name.isEmpty())
            putString(
                "room_id",
                PartyRoomManager.getInstance().room?.room?.id.orEmpty()
            )
            track()
        }
        FlowObserver.observe(this, viewModel.vehicleLiveData) {
            // A purchase result that arrives while the dialog is below RESUMED is skipped, so it
            // neither toasts nor dismisses.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@observe
            hideLoading()
            showToast("Purchased successfully")
            dismiss()
        }
        FlowObserver.observe(this, viewModel.error) {
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@observe
            hideLoading()
            it.message?.let { it1 -> showToast(it1) }
        }
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // dimiss closes the dialog through StoreDismissAction, and onFinish runs
                // StoreSendEntryEffectAction on this fragment.
                EffectPreviewItem(
                    frameResource,
                    viewModel,
                    dimiss = StoreDismissAction(this@StoreEntryEffectFragment),
                    onFinish = StoreSendEntryEffectAction(this@StoreEntryEffectFragment)
                )
            }
        }
    }
}

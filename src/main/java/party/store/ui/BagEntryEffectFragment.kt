/*
 * Shows a Compose detail dialog for an entry-effect frame the user owns in the bag. On view
 * creation it reads the frame from its arguments, preloads its two media URLs, logs an impression
 * and subscribes to the activity-shared view model's error and frame-change streams, then returns
 * the Compose view. Both callbacks given to FrameDetailItem read back this fragment, so
 * frameResource must be set before they run.
 */
package party.store.ui

import app.store.actions.BagViewModel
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

class BagEntryEffectFragment : BaseDialogFragment() {
    /**
     * Scoped to the host activity, so this dialog sees the same error and frameChanges streams as
     * the bag screen.
     */
    private val viewModel: BagViewModel by activityViewModels()
    lateinit var frameResource: FrameResource

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Requires a FrameResource under "data", or the cast throws. It is set here because both
        // action classes read this lateinit field.
        frameResource = arguments?.getSerializable("data") as FrameResource
        ImagePreloader.preload(frameResource.extra_uri, "")
        ImagePreloader.preload(frameResource.animation_url, "")
        EventBuilder("impr").apply {
            setPageName("bag")
            setPageElement("item_detail")
            putString("type", "entryeffect")
            putString("resource_key", frameResource.unique_key)
            putString(
                "room_id",
                PartyRoomManager.getInstance().room?.room?.id.orEmpty()
            )
            track()
        }

        FlowObserver.observe(this, viewModel.error) {
            // Emissions that arrive while the dialog is below RESUMED are skipped, so no toast or
            // dismiss runs on a paused fragment.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@observe
            hideLoading()
            it.message?.let { it1 -> showToast(it1) }
        }
        FlowObserver.observe(this, viewModel.frameChanges) {
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@observe
            hideLoading()
            showToast(if (it.is_wearing) "Wore successfully" else "Canceled successfully")
            dismiss()
        }
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                FrameDetailItem(
                    frameResource,
                    viewModel,
                    onClose = BagDismissAction(this@BagEntryEffectFragment),
                    onPreview = BagSendEntryEffectAction(this@BagEntryEffectFragment)
                )
            }
        }
    }
}

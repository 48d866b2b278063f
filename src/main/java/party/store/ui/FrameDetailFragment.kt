/*
 * Shows the details of a frame resource in a dialog drawn with Compose. Creating the view reads
 * the resource from the arguments and starts preloading its animation. It then stores the
 * animation URL and a cached-file flag in the activity's BagViewModel, logs an impression event,
 * and watches the view model's errors. The Compose content gets the resource, the view model and
 * the fragment, and closes the dialog through onClose.
 */
package party.store.ui

import androidx.compose.ui.platform.ViewCompositionStrategy
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.store.actions.BagViewModel
import com.zenretix.nearby.party.feature.store.FrameResource
import imageloader.ImagePreloader
import analyse.EventBuilder
import app.ui.common.BaseDialogFragment
import app.camera.observe
import app.camera.showToast
import app.party3.PartyRoomManager

class FrameDetailFragment : BaseDialogFragment() {

    lateinit var resource: FrameResource

    private val viewModel by activityViewModels<BagViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast needs a FrameResource stored under "data"; if the arguments or that entry are
        // missing, the cast throws here.
        resource = arguments?.getSerializable("data") as FrameResource
        ImagePreloader.drawableCache
        ImagePreloader.preload(resource.animation_url, "")
        viewModel.animationUrl = resource.animation_url
        // The view model belongs to the host activity, so the URL and flag are shared with the
        // activity's other users. The flag is true only if a cached file already exists at this
        // moment.
        viewModel.unchangedSignal.value = ImagePreloader.getCachedFile(viewModel.animationUrl) != null

        EventBuilder("impr").also { builder ->
            builder.setPageName("bag")
            builder.setPageElement("item_detail")
            builder.putString("type", "theme")
            builder.putString("resource_key", resource.unique_key)
            builder.putString(
                "room_id", PartyRoomManager.getInstance().room?.room?.id ?: ""
            )
            builder.track()
        }

        observe(this, viewModel.error) {
            // Errors that arrive while the dialog is not resumed are dropped, so it is neither
            // dismissed nor shows a toast.
            if (lifecycle.currentState != Lifecycle.State.RESUMED) {
                return@observe
            }
            dismiss()
            it.message?.let { msg ->
                showToast(msg)
            }
        }
        return ComposeView(requireContext()).apply {
            // The composition is released when this view detaches from its window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindow
            )
            setContent {
                ThemeItemContent(
                    resource, viewModel, this@FrameDetailFragment,
                    onClose = { dismiss() }
                )
            }
        }
    }
}

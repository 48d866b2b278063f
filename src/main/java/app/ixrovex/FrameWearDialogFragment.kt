/*
 * Shows a Compose card for one frame item passed in the fragment arguments, and closes itself once
 * the activity-scoped BagViewModel reports a frame change. onCreateView first reads the arguments,
 * then registers observers on the view model's frame-change and error flows, then returns the
 * ComposeView. The card receives the same view model instance, so actions taken in it can produce
 * the results observed here.
 */
package app.ixrovex

import androidx.compose.ui.platform.ViewCompositionStrategy
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.camera.FlowObserver
import app.camera.showToast
import app.store.actions.BagViewModel
import app.ui.common.BaseDialogFragment
import com.zenretix.nearby.app.login.entity.DressTitleBean
import com.zenretix.nearby.network.LitNetError
import com.zenretix.nearby.party.feature.store.FrameResource

class FrameWearDialogFragment : BaseDialogFragment() {

    private lateinit var data: DressTitleBean
    private var isMe: Boolean = false

    companion object {
        const val defaultFlag = 0
    }

    private val viewModel: BagViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The "data" argument must be present and hold a DressTitleBean, or this cast throws.
        data = arguments?.getSerializable("data") as DressTitleBean
        // Falls back to false when there are no arguments or the key is absent.
        isMe = arguments?.getBoolean("isMe", false) ?: false
        FlowObserver.observe(this, viewModel.frameChanges) {
            // Results that arrive while the dialog is not resumed are ignored here, so no toast or
            // dismiss happens for them.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                hideLoading()
                // The toast text comes from the emitted item's is_wearing state, not from which
                // action was taken.
                if (it.is_wearing) {
                    showToast("Wore successfully")
                }
                else {
                    showToast("Canceled successfully")
                }
                dismiss()
            }
        }

        FlowObserver.observe(this, viewModel.error) { e: LitNetError ->
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                hideLoading()
                // Errors with a null message only clear the loading state.
                e.message?.let { showToast(it) }
            }
        }

        val context = requireContext()
        return ComposeView(context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // is_wearing is always set to true on the resource, while the card's isWearing
                // comes from isMe. A null event_name becomes an empty string.
                ObtainMethodCard(
                    resource = FrameResource(
                        name = data.name,
                        image_url = data.img_uri,
                        obtain_by = data.obtain_by,
                        event_name = data.event_name ?: "",
                        unique_key = data.unique_key,
                        is_wearing = true
                    ),
                    bagViewModel = viewModel,
                    isWearing = isMe
                ) {
                    // The card's trailing callback closes the dialog directly.
                    dismiss()
                }
            }
        }
    }

}

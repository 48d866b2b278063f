/*
 * Shows a bag item's details in a dialog. It reads the FrameResource passed under the "data"
 * argument, logs an impression for it, then hosts the Compose ItemDetail card, whose close button
 * dismisses the dialog.
 */
package party.store.ui

import analyse.EventBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import app.party3.PartyRoomManager
import app.store.actions.BagViewModel
import app.ui.common.BaseDialogFragment
import com.zenretix.nearby.party.feature.store.FrameResource

class BagItemDetailFragment : BaseDialogFragment() {
    /**
     * Scoped to the hosting activity, so this dialog shares one BagViewModel instance with the
     * other screens of that activity.
     */
    private val viewModel by activityViewModels<BagViewModel>()
    lateinit var data: FrameResource
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The "data" argument must hold a FrameResource; if it is absent, the cast to a non-null
        // type throws before anything is shown.
        data = arguments?.getSerializable("data") as FrameResource
        EventBuilder("impr").apply {
            setPageName("bag")
            setPageElement("item_detail")
            putString("type", "ring")
            putString("resource_key", data.unique_key ?: "")
            putString("room_id", PartyRoomManager.getInstance().room?.room?.id ?: "")
            track()
        }
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                ItemDetail(data, viewModel) {
                    dismiss()
                }
            }
        }
    }
}

/*
 * Fragment that tracks a room_details page view and shows the party room info screen in Compose.
 * Both view models are scoped to this fragment and handed to PartyInfoScreen with the current room
 * from PartyRoomManager. Error messages from the info view model appear as toasts, and the
 * screen's dismiss action calls dismissAllowingStateLoss.
 */
package app.party.ui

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
import com.zenretix.nearby.party.dialogs.PartyInfoScreen
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel
import com.zenretix.nearby.party.dialogs.viewmodels.PartyInfoViewModel

/**
 * Party room details view entry
 */
class RoomDetailsFragment : HiltFragmentBaseL() {
    private val partyInfoViewModel by viewModels<PartyInfoViewModel>()
    private val adminsViewModel by viewModels<AdminsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Errors whose message is null produce no toast.
        FlowObserver.collect(this, partyInfoViewModel.error) { showToast(it.message ?: return@collect) }

        val event = EventBuilder("pv")
        event.setPageName("room_details")
        // The safe calls pass a null id when no room is loaded, instead of throwing.
        event.putString("room_id", PartyRoomManager.getInstance().room?.room?.id)
        event.track()

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // The room is read from the singleton when the content is set, not kept in the
                // fragment.
                PartyInfoScreen(
                    PartyRoomManager.getInstance().room,
                    partyInfoViewModel,
                    adminsViewModel,
                    onDismiss = this@RoomDetailsFragment::dismissAllowingStateLoss
                )
            }
        }
    }
}

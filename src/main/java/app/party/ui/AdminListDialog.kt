/*
 * Shows the admins page as a Compose screen inside a fragment: onCreateView first records a page
 * event that carries the current room id, then returns a ComposeView that renders AdminsScreen
 * with the fragment's AdminsViewModel.
 */
package app.party.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.compose.ui.platform.ViewCompositionStrategy
import analyse.EventBuilder
import app.party3.PartyRoomManager
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel

class AdminListDialog : HiltFragmentBaseP() {
    /**
     * Owned by this fragment, so the view model lives only as long as the dialog does.
     */
    private val viewModel: AdminsViewModel by viewModels()

    override fun isPlainDialog(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val event = EventBuilder("pv")
        event.setPageName("admins")
        event.putString(
            "room_id",
            PartyRoomManager.getInstance().room?.room?.id
        )
        event.track()
        return ComposeView(requireContext()).apply {
            // Disposes the composition as soon as the view detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                AdminsScreen(viewModel)
            }
        }
    }
}

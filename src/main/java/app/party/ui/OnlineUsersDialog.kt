/*
 * Dialog that records a page-view event for the online users page, tagged with the current room
 * id. It then shows OnlineUsersScreen bound to its OnlineUsersViewModel.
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
import com.zenretix.nearby.party.dialogs.viewmodels.OnlineUsersViewModel
import app.party3.PartyRoomManager

/**
 * 在线用户对话框
 */
class OnlineUsersDialog : HiltFragmentBaseH() {

    private val viewModel by viewModels<OnlineUsersViewModel>()

    override fun isPlainDialog(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Tracked in onCreateView, so one event is sent each time the view is created, including
        // after recreation.
        EventBuilder("pv").apply {
            setPageName("room_online_users")
            // The id comes from the PartyRoomManager singleton and is null when it holds no room.
            putString("room_id", PartyRoomManager.getInstance().room?.room?.id)
        }.track()

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                OnlineUsersScreen(viewModel)
            }
        }
    }
}

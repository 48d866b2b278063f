/*
 * Shows PartyFollowersScreen in a fragment by returning a ComposeView backed by a fragment-scoped
 * FollowersViewModel. Before building that view, it logs a "pv" analytics event for the
 * "room_followers" page, tagged with the current party room id.
 */
package app.party.ui

import androidx.compose.ui.platform.ViewCompositionStrategy
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.zenretix.nearby.party.dialogs.viewmodels.FollowersViewModel
import dagger.hilt.android.AndroidEntryPoint
import analyse.EventBuilder
import app.party3.PartyRoomManager

@AndroidEntryPoint
class FollowersDialogFragment : Hilt_FollowersDialogFragment() {

    override fun isPlainDialog(): Boolean {
        return false
    }

    /**
     * This is scoped to this fragment, so only this screen reads it.
     */
    private val viewModel by viewModels<FollowersViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // This fires on every view creation, so a recreated view logs another page view. If no
        // room is loaded, the safe calls pass a null room_id.
        EventBuilder("pv").apply {
            setPageName("room_followers")
            putString("room_id", PartyRoomManager.getInstance().room?.room?.id)
        }.track()

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                PartyFollowersScreen(viewModel)
            }
        }
    }
}

/*
 * Shows the all-rooms ranking page inside a fragment: onCreateView records a page event with the
 * tab set to Rooms, then returns a ComposeView that renders RoomRankingScreen with a
 * fragment-scoped RankingViewModel.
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
import com.zenretix.nearby.party.dialogs.viewmodels.RankingViewModel

class RoomRankingDialog : HiltFragmentBaseH() {
    private val viewModel: RankingViewModel by viewModels()

    override fun isPlainDialog(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val event = EventBuilder("pv")
        event.setPageName("room_all_ranking")
        event.putString("tab", "Rooms")
        event.track()
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view detaches from its window, not when the
            // fragment's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                RoomRankingScreen(viewModel)
            }
        }
    }
}

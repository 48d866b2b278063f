/*
 * Shows the party message list as a Compose screen with its own fragment-scoped model and reports
 * page views. Each resume sends a "pv" event with the current item count and stamps the time; the
 * next pause sends an "epv" event with the time elapsed since then.
 */
package party.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnDetachedFromWindow
import androidx.fragment.app.viewModels
import app.hilt.party.PartyMessageScreen
import analyse.EventBuilder
import com.zenretix.nearby.party.list.viewmodels.PartyMessageModel
import app.ui.common.ActivityAwareFragment

class PartyMessageFragment : ActivityAwareFragment() {

    private val viewModel: PartyMessageModel by viewModels()

    /**
     * Written in onResume and read in onPause, so each pause measures from the latest resume.
     */
    private var lastResumeTime: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext())
            .apply {
                // The composition is dropped as soon as the view leaves the window.
                setViewCompositionStrategy(DisposeOnDetachedFromWindow)
                setContent {
                    PartyMessageScreen(viewModel = viewModel)
                }
            }
    }

    override fun onPause() {
        super.onPause()
        EventBuilder("epv").setPageName("message_list")
            .putLong(System.currentTimeMillis() - lastResumeTime, "participate_interval")
            .track()
    }

    override fun onResume() {
        super.onResume()
        lastResumeTime = System.currentTimeMillis()
        val eventBuilder = EventBuilder("pv").setPageName("message_list")
        // Counts the items in the model's state at the moment of resume, and this is 0 if the list
        // is still empty.
        val userNum = viewModel.uiState.value.items.size
        eventBuilder.putInt(userNum, "user_num").track()

    }
}

/*
 * Shows the preference step of registration as a Compose screen backed by a FilterViewModel scoped
 * to this fragment. When the view is created it logs a page view, sends the user back if the
 * session has no avatar URL, and hosts FilterEditScreen, whose callback reports this fragment as
 * visible through ActivityAwareFragment.
 */
package app.login.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import analyse.EventBuilder
import app.login2.UserSession
import app.ui.common.ActivityAwareFragment
import com.zenretix.nearby.app.home.viewmodels.FilterViewModel

class FilterFragment : BaseRegisterFragment() {

    /**
     * Passing this fragment as the owner keeps the view model's state separate from the activity
     * and other steps.
     */
    private val filterViewModel: FilterViewModel by viewModels(ownerProducer = { this })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        EventBuilder("pv")
            .setPageName("register_prefer")
            .track()
        // Without an avatar the user cannot stay on this step
        if (UserSession.userInfo.avatar_url?.isNotEmpty() != true) {
            // Going back is only requested here, so a view is still built and returned below, as
            // onCreateView requires.
            activity?.onBackPressed()
        }
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                FilterEditScreen(filterViewModel) {
                    ActivityAwareFragment.notifyActivityVisible(this@FilterFragment)
                }
            }
        }
    }

}

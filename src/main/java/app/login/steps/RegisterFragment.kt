/*
 * Shows the registration extra-info step as a fragment whose view is Compose content; each view
 * creation first logs a "register_question" page view, then renders ExtraInfoEditScreen.
 */
package app.login.steps

import analyse.EventBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import com.zenretix.nearby.app.login.RegisterActivity
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel

class RegisterFragment : BaseRegisterFragment() {
    val loginViewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        EventBuilder("pv")
            .apply { setPageName("register_question") }
            .track()
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // The fragment must be hosted by RegisterActivity or this cast throws; the view
                // model is activity-scoped, so it is shared with that host.
                ExtraInfoEditScreen(loginViewModel, activity as RegisterActivity)
            }
        }
    }
}

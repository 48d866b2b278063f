/*
 * Hosts a registration step as a Compose screen. On view creation it logs a page-view event, then
 * returns a ComposeView that shows LocationEditScreen. The screen is given a RegisterSubmitHandler
 * bound to this fragment, so a submit can move the registration flow on.
 */
package app.login.steps

import analyse.EventBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel

class LoginFragment : BaseRegisterFragment() {

    private val loginViewModel by viewModels<LoginViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        EventBuilder("pv").setPageName("register_location").track()
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The handler keeps the fragment itself so that it can reach the hosting activity
                // when a submit happens.
                LocationEditScreen(RegisterSubmitHandler(this@LoginFragment))
            }
        }
    }
}

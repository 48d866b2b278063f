/*
 * Shows the bio editing step of registration as a Compose screen, logging a page view and
 * resetting the view model's registration-update flag each time the view is created.
 */
package app.login.steps

import androidx.compose.ui.platform.ViewCompositionStrategy
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import analyse.EventBuilder
import app.ui.theme.AppTheme
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel

class RegisterBioFragment : BaseRegisterFragment() {

    /**
     * Scoped to the host activity, so this instance is shared with the activity and survives
     * fragment replacement.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        EventBuilder("pv").apply {
            setPageName("register_bio")
            track()
        }

        // Reset on every view creation, so the bio screen always composes with this flag false.
        loginViewModel.isUpdatingRegistration = false
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view leaves the window, not when the fragment's
            // view lifecycle ends.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindow
            )
            setContent {
                AppTheme {
                    BioEditScreen(loginViewModel)
                }
            }
        }
    }
}

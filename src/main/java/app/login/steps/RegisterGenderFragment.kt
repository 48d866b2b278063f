/*
 * Shows the registration gender step as a Compose screen after logging a page view and clearing
 * the view model's updating flag. The stored user gender preselects the screen: 0 becomes "girl",
 * 1 becomes "boy", anything else no choice. Submission is handled by GenderSelectHandler, which
 * reaches the view model through this fragment.
 */
package app.login.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel
import analyse.EventBuilder
import app.login2.UserSession

class RegisterGenderFragment : BaseRegisterFragment() {

    companion object {
        /** The step the user came back from (RegisterActivity's back handling). */
        var backSource = ""
    }

    /**
     * Activity-scoped, so GenderSelectHandler updates the same instance any other fragment of this
     * activity obtains.
     */
    internal val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val event = EventBuilder("pv")
        event.setPageName("register_gender")
        event.track()


        viewModel.isUpdatingRegistration = false
        val composeView = ComposeView(requireContext())
        // Ties disposal of the composition to the view tree's lifecycle, so it ends with the
        // fragment's view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {

            val gender = UserSession.userInfo.gender

            val selectGender = when (gender) {
                0 -> "girl"
                1 -> "boy"
                else -> ""
            }

            GenderScreen(
                initialGender = selectGender,
                onSubmit = GenderSelectHandler(this)
            )

        }
        return composeView
    }
}

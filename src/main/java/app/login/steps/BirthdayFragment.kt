/*
 * Hosts the birthday step of registration as a Compose screen. Each view creation logs a
 * "register_birthday" page-view event and clears the shared view model's isUpdatingRegistration
 * flag. It then returns a ComposeView that shows BirthdayEditScreen prefilled with the session
 * user's birthday. Submissions go to BirthdayConfirmHandler, which reaches viewModel back through
 * this fragment.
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
import app.login2.UserSession
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel

class BirthdayFragment : BaseRegisterFragment() {

    /**
     * This view model is scoped to the activity, so it is shared with the other registration steps
     * that obtain it the same way.
     */
    val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        EventBuilder("pv").apply {
            setPageName("register_birthday")
        }.track()

        viewModel.isUpdatingRegistration = false

        val content = ComposeView(requireContext())
        content.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)

        content.setContent {
            BirthdayEditScreen(
                birthday = UserSession.userInfo.birthday,
                onSubmit = BirthdayConfirmHandler(this),
            )
        }

        return content
    }

}

/*
 * Hosts the nickname step of registration as a Compose screen. Each view creation logs a
 * "register_name" page-view event and clears the shared view model's isUpdatingRegistration flag.
 * It then returns a ComposeView that shows NameEditScreen prefilled with the session nickname.
 * NicknameSubmitHandler receives submissions and reads viewModel back through this fragment, so
 * the property must stay public.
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

class NicknameFragment : BaseRegisterFragment() {

    /**
     * This view model is activity-scoped, so it is the same instance the birthday step uses.
     */
    val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        EventBuilder("pv").apply {
            setPageName("register_name")
        }.track()

        viewModel.isUpdatingRegistration = false

        val content = ComposeView(
            requireContext()
        )
        content.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)

        content.setContent {
            NameEditScreen(
                initialText = UserSession.userInfo.nickname,
                onSubmit = NicknameSubmitHandler(this),
            )
        }

        return content
    }

}

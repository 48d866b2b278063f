package app.login.steps

import a3.c5_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import analyse.EventBuilder
import app.login2.UserSession
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel

class BirthdayFragment : BirthdayBaseFragment() {

    /**
     * Scoped to the activity, shared with the other registration steps.
     */
    val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Tracked on every view creation, including a recreated view.
        EventBuilder("pv").apply {
            setPageName("register_birthday")
        }.track()

        // The flag is cleared on each view creation, before this step can confirm.
        viewModel.isUpdatingRegistration = false

        val content = ComposeView(requireContext())
        content.setViewCompositionStrategy(c5_2.a_2)

        content.setContent {
            // Prefilled with the session's stored birthday.
            BirthdayEditScreen(
                birthday = UserSession.instance.birthday,
                onConfirm = BirthdayConfirmHandler(this),
            )
        }

        return content
    }

}

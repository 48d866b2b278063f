/*
 * Hosts the tag-editing step of registration in a Compose view. When the view is created it logs a
 * page view, clears isUpdatingRegistration and then shows TagsEditScreen with the shared view
 * model.
 */
package app.login.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import analyse.EventBuilder
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel

class StepExtraInfoFragment : Hilt_StepExtraInfoFragment() {

    /**
     * Scoped to the host activity, so this step reads and writes the same LoginViewModel as the
     * other registration steps.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        EventBuilder("pv")
            .setPageName("register_tag")
            .track()
        // This runs on every view creation, including a return from the back stack, so the flag is
        // false whenever this screen shows.
        loginViewModel.isUpdatingRegistration = false
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                TagsEditScreen(loginViewModel)
            }
        }
    }

}

/*
 * Shows a relationship-goal picker dialog in Compose, starting from the goal in the session's user
 * info, and closes it after the shared profile view model publishes user info. Opening the view
 * logs an impression event. A userInfo emission hides the loading indicator, shows a toast and
 * dismisses the dialog, while an error only hides the indicator.
 */
package app.address.ui

import analyse.EventBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import app.camera.FlowObserver
import app.camera.showToast
import app.login2.UserSession
import com.zenretix.nearby.app.login.entity.NewUserTag
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

class RelationshipGoalFragment : Hilt_RelationshipGoalFragment() {
    private val viewModel by createViewModelLazy(ProfileViewModel::class, {
        requireActivity().viewModelStore
    }, {
        requireActivity().defaultViewModelCreationExtras
    }, {
        requireActivity().defaultViewModelProviderFactory
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This runs on every view creation, so a recreated view logs another impression.
        EventBuilder("impr")
            .setPageName("profile")
            .setPageElement("relationship_goal")
            .track()
        val view = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindow
            )
            // Any userInfo emission counts as a successful save here, including one caused by
            // another screen that shares the activity-scoped view model.
            FlowObserver.observe(this@RelationshipGoalFragment, viewModel.userInfo) {
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    hideLoading()
                    showToast("Saved")
                    dismissAllowingStateLoss()
                }
            }
            FlowObserver.observe(this@RelationshipGoalFragment, viewModel.error) {
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    hideLoading()
                }
            }
            setContent {
                // A null goal falls back to a freshly constructed NewUserTag, so the screen always
                // gets a non-null starting value. The session value is read when this content is
                // composed and is not observed afterward.
                RelationShipGoalScreen(viewModel, UserSession.userInfo.relationship_goal ?: NewUserTag())
            }
        }
        return view
    }


    override fun isPlainDialog(): Boolean {
        return false
    }
}

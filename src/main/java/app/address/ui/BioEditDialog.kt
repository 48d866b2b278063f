/*
 * Shows a bio editor in a dialog styled with InputDialogStyle and records an impression event each
 * time its view is built. The Compose content is BioEditScreen, which gets the activity-scoped
 * ProfileViewModel and the current bio from UserSession. The same view model's flows drive
 * closing: userInfo hides loading and dismisses, while error only hides loading, each only while
 * resumed.
 */
package app.address.ui

import androidx.compose.ui.platform.ViewCompositionStrategy
import analyse.EventBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.camera.FlowObserver
import app.login2.UserSession
import com.zenretix.app.R
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

class BioEditDialog : Hilt_BioEditDialog() {
    fun disableGetContext(): Boolean {
        return false
    }

    val viewModel by activityViewModels<ProfileViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate; 0 is
        // DialogFragment.STYLE_NORMAL.
        setStyle(0, R.style.InputDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This runs in onCreateView, so a view recreated after a configuration change logs a
        // second impression.
        val impEvent = EventBuilder("impr")
        impEvent.setPageName("profile")
        impEvent.setPageElement("bio_edit")
        impEvent.track()
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            FlowObserver.observe(
                this@BioEditDialog,
                data = viewModel.userInfo,
            ) {
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    hideLoading()
                    dismissAllowingStateLoss()
                }
            }
            FlowObserver.observe(
                this@BioEditDialog,
                data = viewModel.error
            ) {
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    hideLoading()
                }
            }
            setContent {
                // The bio is read from UserSession when this content is composed.
                BioEditScreen(viewModel, UserSession.userInfo.bio)
            }
        }
    }
}

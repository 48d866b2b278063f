/*
 * Hosts a Compose screen in a dismissable fragment that shares ProfileViewModel with its activity.
 * Creating the view logs an impression, attaches observers to the model's userInfo and error
 * flows, and sets HeightScreen, fed with the session's current height, as the content.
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
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

class EditRelationShipStatusFragment : InjectableFragment() {

    private val viewModel by activityViewModels<ProfileViewModel>()

    companion object {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        EventBuilder("impr").apply {
            setPageName("profile")
            setPageElement("height_edit")
            send()
        }

        val ctx = requireContext()

        val composeView = ComposeView(ctx)


        // Disposes the composition as soon as the view leaves the window, rather than waiting for
        // the fragment lifecycle.
        composeView
            .setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)


        // A new userInfo value while resumed hides loading and closes the fragment; dismissing
        // with state loss allowed avoids an exception if state was already saved.
        FlowObserver.observe(this, viewModel.userInfo, {
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                hideLoading()
                dismissAllowingStateLoss()
            }
        })


        // Errors only hide loading and leave the screen open.
        FlowObserver.observe(this, viewModel.error, {
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                hideLoading()
            }
        })

        composeView.setContent {

            HeightScreen(viewModel, UserSession.userInfo.height)


        }


        return composeView
    }


}

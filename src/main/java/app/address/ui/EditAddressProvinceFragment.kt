/*
 * A dialog fragment that logs an impression for the profile page's relationship_status element. It
 * hosts a Compose view showing RelationShipStatusScreen, seeded with the session's current
 * relationship tag. It watches the view model's userInfo and error flows to hide loading, and on
 * userInfo it toasts "Saved" and closes.
 */
package app.address.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import analyse.EventBuilder
import app.camera.FlowObserver
import app.ui.common.BaseDialogFragment
import app.camera.showToast
import app.login2.UserSession
import com.zenretix.nearby.app.login.entity.NewUserTag
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

class EditAddressProvinceFragment : BaseDialogFragment() {

    /**
     * Scoped to the host activity, so updates sent through the screen come back on this same
     * userInfo flow.
     */
    private val viewModel: ProfileViewModel by activityViewModels()
    override fun isPlainDialog(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val eb = EventBuilder("impr")
        eb.setPageName("profile")
        eb.setPageElement("relationship_status")
        eb.track()

        val composeView = ComposeView(requireContext())
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)

        FlowObserver.observe(this, viewModel.userInfo) {
            // Emissions arriving while not resumed are ignored, so no toast or dismiss happens in
            // the background.
            if (this@EditAddressProvinceFragment.lifecycle.currentState == Lifecycle.State.RESUMED) {
                hideLoading()
                "Saved".showToast()
                // Allowing state loss avoids an IllegalStateException if the state was already
                // saved.
                this.dismissAllowingStateLoss()
            }
        }

        FlowObserver.observe(this, viewModel.error) {
            if (this@EditAddressProvinceFragment.lifecycle.currentState == Lifecycle.State.RESUMED) {
                // On error only the loading indicator is cleared; the dialog stays open.
                hideLoading()
            }
        }

        composeView.setContent {
            // Falls back to an empty NewUserTag when the session has no relationship status.
            RelationShipStatusScreen(
                model = viewModel,
                tag = UserSession.userInfo.relationship_status
                    ?: NewUserTag()
            )
        }

        return composeView
    }
}

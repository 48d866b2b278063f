/*
 * Shows an address picker in a dialog whose view is a ComposeView running AddressCityScreen
 * against the ProfileViewModel shared with the host activity. It observes two flows from that view
 * model. A userInfo emission hides the loading indicator and closes the dialog, and an error
 * emission only hides it, both only while the dialog is resumed. initialAddress and
 * selectedAddress are read when the content is composed, so callers set them before the view is
 * created.
 */
package app.address.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.camera.FlowObserver
import com.zenretix.nearby.app.login.entity.UserAddressBase
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import androidx.compose.ui.platform.ViewCompositionStrategy

class AddressDialog: InjectableDialogFragment() {

    fun disableGetContext(): Boolean {
        return false
    }

    /**
     * activityViewModels gives the instance owned by the host activity, so the userInfo and error
     * emissions observed here come from the same view model as the rest of that activity.
     */
    val viewModel by activityViewModels<ProfileViewModel>()

    var selectedAddress: UserAddressBase? = null
    var initialAddress: UserAddressBase? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            FlowObserver.observe(
                this@AddressDialog,
                data = viewModel.userInfo,
            ) {
                // Emissions that arrive while the dialog is not resumed are ignored, so the dialog
                // does not close from the background.
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    hideLoading()
                    // This variant does not throw if the fragment state has already been saved.
                    dismissAllowingStateLoss()
                }
            }
            FlowObserver.observe(
                this@AddressDialog,
                data = viewModel.error
            ) {
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    hideLoading()
                }
            }
            setContent {
                AddressCityScreen(
                    viewModel,
                    initialAddressFromServer = initialAddress,
                    selectedAddressByUser = selectedAddress,
                    dismissIt = DismissBioDialogAction(this@AddressDialog))
            }
        }
    }
}

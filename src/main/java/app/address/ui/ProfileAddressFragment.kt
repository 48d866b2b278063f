/*
 * Shows an address-editing dialog built in Compose and closes it once the profile view model
 * publishes updated user info. The screen receives the view model, the preset address and a
 * dismiss action. Two flow observers handle results: new user info hides the loading indicator and
 * dismisses the dialog, while an error only hides the indicator.
 */
package app.address.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import app.camera.FlowObserver
import com.zenretix.nearby.app.login.entity.UserAddressBase
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

class ProfileAddressFragment : Hilt_ProfileAddressFragment() {
    /**
     * The view model comes from the host activity's store, so this instance is shared with every
     * other screen in the same activity that uses ProfileViewModel.
     */
    private val viewModel by createViewModelLazy(ProfileViewModel::class, {
        requireActivity().viewModelStore
    }, {
        requireActivity().defaultViewModelCreationExtras
    }, {
        requireActivity().defaultViewModelProviderFactory
    })

    /**
     * This field is read only when the content is composed, so assign it before the view is
     * created; it is not observed state, and a later change causes no recomposition.
     */
    var address: UserAddressBase? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindow
            )
            FlowObserver.observe(this@ProfileAddressFragment, viewModel.userInfo) {
                // An emission that arrives while the fragment is not resumed is dropped rather
                // than deferred, so in that case the dialog stays open.
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    hideLoading()
                    dismissAllowingStateLoss()
                }
            }
            FlowObserver.observe(this@ProfileAddressFragment, viewModel.error) {
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    hideLoading()
                }
            }
            setContent {
                AddressProvinceScreen(
                    viewModel,
                    address,
                    DismissFragmentAction(this@ProfileAddressFragment)
                )
            }
        }
        return view
    }


    override fun isPlainDialog(): Boolean {
        return false
    }
}

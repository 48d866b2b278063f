/*
 * Shows a Compose screen inside a dialog fragment that shares the activity's ProfileViewModel. It
 * logs an impression event each time its view is created. Two flows are watched through
 * FlowObserver: a userInfo emission hides the loading indicator, dismisses the dialog and shows a
 * "Saved" toast, while an error emission only hides the loading indicator. Both react only while
 * the fragment is resumed.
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
import app.camera.showToast
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import analyse.EventBuilder

class HeightDialogFragment: Hilt_HeightDialogFragment() {

    override fun isPlainDialog(): Boolean = false

    /**
     * The store, extras and factory all come from the activity, so this dialog and the activity
     * get the same ProfileViewModel instance and see the same flows.
     */
    private val viewModel by createViewModelLazy(
        ProfileViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    companion object{
        const val RESULT_CODE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
    ): View? {
        val event = EventBuilder("impr")
        event.setPageName("profile")
        event.setPageElement("hometown")
        event.track()
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            FlowObserver.observe(this@HeightDialogFragment, viewModel.userInfo) {
                // Emissions that arrive while the dialog is not resumed are dropped here, so they
                // neither dismiss it nor toast.
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    hideLoading()
                    // This dismissal still goes through if the fragment's state has already been
                    // saved.
                    dismissAllowingStateLoss()
                    showToast("Saved")
                }
            }
            FlowObserver.observe(this@HeightDialogFragment, viewModel.error) {
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    hideLoading()
                }
            }
            setContent {
                AddressRegionScreen(viewModel)
            }
        }
    }
}

/*
 * Shows the name-editing Compose screen in a dialog fragment bound to the activity-scoped
 * EditViewModel, and closes the dialog based on that view model's results. Both flow observers are
 * registered in onCreateView before the ComposeView is returned. A new user-info value hides
 * loading and dismisses the dialog. An error hides loading, shows its message as a toast and
 * dismisses the dialog unless its code is -13000.
 */
package app.party.input

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.camera.FlowObserver
import app.camera.showToast
import app.ui.common.BaseDialogFragment
import com.zenretix.app.R
import profile.edit.EditViewModel

class NameInputDialog : BaseDialogFragment() {

    override fun isPlainDialog(): Boolean {
        return false
    }

    /**
     * Scoped to the activity, so this dialog shares one view model instance with any other
     * fragment of that activity that uses it.
     */
    private val viewModel: EditViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.InputDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        FlowObserver.observe(this, viewModel.userInfoLiveData) {
            // Results that arrive while the dialog is not resumed are ignored, so no toast or
            // dismiss runs while it is paused or being torn down.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                hideLoading()
                dismiss()
            }
        }

        FlowObserver.observe(this, viewModel.error) {
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                hideLoading()
                it.message?.let { msg -> showToast(msg) }
                // Code -13000 keeps the dialog open after the toast, and every other code closes
                // it.
                if (it.code != -13000) {
                    dismiss()
                }
            }
        }

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                EditBioScreen(viewModel = viewModel)
            }
        }
    }
}

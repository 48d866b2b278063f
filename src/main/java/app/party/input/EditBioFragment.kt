/*
 * Shows a themed dialog whose body is a Compose screen bound to the activity-scoped EditViewModel,
 * and closes itself based on that model's results. Both observers are registered in onCreateView
 * before the ComposeView is built. Each reacts only while the fragment is resumed: new user info
 * hides loading and dismisses, while an error hides loading, shows its message and dismisses
 * unless its code is -13000.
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

class EditBioFragment : BaseDialogFragment() {
    companion object {
        const val RESULT_CODE = 0
    }

    override fun isPlainDialog(): Boolean {
        return false
    }

    /**
     * Scoped to the activity, so the screen sends its request to the same model whose results are
     * observed here.
     */
    private val viewModel: EditViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.InputDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        FlowObserver.observe(this, viewModel.userInfoLiveData) {
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                hideLoading()
                dismiss()
            }
        }
        FlowObserver.observe(this, viewModel.error) {
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                hideLoading()
                it.message?.run {
                    showToast(this)
                }
                // An error with code -13000 leaves the dialog open after the toast; any other code
                // closes it.
                if (it.code != -13000) {
                    dismiss()
                }
            }
        }

        val view = ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view leaving the window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindow
            )
            setContent {
                EditNameScreen(viewModel)
            }
        }
        return view
    }
}

/*
 * Dialog that renders CreatePartyScreen and reacts to three flows of its CreateOrEditViewModel. A
 * room emission opens the party room page, a saved emission just closes the dialog, and an error
 * emission shows its message. Each handler first hides the loading indicator, and all three are
 * registered in onCreateView before the ComposeView is returned.
 */
package app.party.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.camera.FlowObserver
import app.camera.showToast
import app.route.RouteUri
import com.zenretix.app.R
import com.zenretix.nearby.party.dialogs.viewmodels.CreateOrEditViewModel

/**
 * 创建/编辑房间弹窗
 */
class CreateOrEditDialog : CreateOrEditBaseDialog() {

    private val viewModel by viewModels<CreateOrEditViewModel>()

    override fun isPlainDialog(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built in onCreateDialog, so it is called here
        // rather than in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.InputDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The new room's id goes to /party/room with source create_room, then the dialog closes.
        FlowObserver.observe(this@CreateOrEditDialog, viewModel.room) {
            RouteUri
                .buildUri("/party/room")
                .putExtra("id", it.id)
                .putExtra("source", "create_room")
                .start()
            hideLoading()
            dismiss()
        }
        FlowObserver.observe(this@CreateOrEditDialog, viewModel.saved) {
            hideLoading()
            dismiss()
        }
        FlowObserver.observe(this@CreateOrEditDialog, viewModel.error) {
            hideLoading()
            it.message?.let(::showToast)
            // -13000 keeps the dialog open so the user can retry
            if (it.code != -13000) {
                dismiss()
            }
        }
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                CreatePartyScreen(viewModel)
            }
        }
    }
}

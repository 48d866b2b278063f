/*
 * Bottom sheet with a menu for one mic seat. The seat number is read from the "pos" argument into
 * the MicStatusState view model, and MicSeatMenu renders from that view model. Flows on the view
 * model close the sheet: a result closes it after showing its message, and any emission of the
 * enabled state closes it too.
 */
package app.party.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.camera.FlowObserver
import app.camera.showToast
import app.dialog.SafeBottomSheetFragment
import app.party2.MicStatusState

class MicPositionDialogFragment : SafeBottomSheetFragment() {
    private val viewModel by viewModels<MicStatusState>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A missing bundle or key yields -1, and the target is set before the menu composes.
        viewModel.target = arguments?.getInt("pos", -1) ?: -1
        FlowObserver.observe(this, viewModel.resultState) {
            // The second element of the result is shown as a toast only when it is non-null.
            it.second?.showToast()
            dismiss()
        }
        // The emitted value is ignored; any emission dismisses the sheet.
        FlowObserver.observe(this, viewModel.enabledState) { dismiss() }
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent { MicSeatMenu(viewModel, MicPositionDismissAction(this@MicPositionDialogFragment)) }
        }
    }
}

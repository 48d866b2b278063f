/*
 * Shows a non-cancelable Compose dialog for the couple request result held in coupleResult. The
 * view model's request-state and error streams both clear the loading indicator, and errors also
 * toast their message. The composable gets the view model, the result and a callback that closes
 * this fragment.
 */
package app.couple2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.camera.observe
import app.camera.showToast
import app.ui.common.BaseDialogFragment
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.couple.viewmodel.CoupleViewModel
import com.zenretix.nearby.network.LitNetError
import com.zenretix.nearby.party.couple.entity.RequestCoupleResultInfoBean

class CoupleResultDialog : BaseDialogFragment() {

    /**
     * Must be assigned before onCreateView runs; if it is still null there, the dialog dismisses
     * itself and creates no view.
     */
    var coupleResult: RequestCoupleResultInfoBean? = null

    private val viewModel: CoupleViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Nothing to show without a result
        if (coupleResult == null) {
            dismiss()
            return null
        }
        // Back presses and outside taps are ignored, so the dialog is closed through the
        // composable's dismiss callback.
        isCancelable = false
        // Reads the lazy viewModels() delegate once, so the observers and the composable below
        // share one local reference.
        val viewModel = viewModel
        observe(viewModel.loverRequestState) {
            dismissLoading()
        }
        // An error without a message still hides the loading indicator but shows no toast.
        observe(viewModel.error) { e: LitNetError ->
            dismissLoading()
            e.message?.let(::showToast)
        }
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view leaves the window, which ties it to this
            // dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                showRequestDialog(viewModel, coupleResult) { dismiss() }
            }
        }
    }

    companion object {
        const val RESULT_CODE = 0
    }

}

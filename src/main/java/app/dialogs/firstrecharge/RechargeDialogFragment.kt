/*
 * Hosts PayConfirmScreen in a dialog fragment whose content is a ComposeView. The screen closes
 * the dialog through the onDismiss callback, which is a DismissAction on this fragment.
 */
package app.dialogs.firstrecharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.common.BaseDialogFragment

class RechargeDialogFragment : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Back presses and outside taps cannot close the dialog, so onDismiss is the only exit.
        isCancelable = false
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view detaches from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // Keying remember on the fragment keeps one callback instance across
                // recompositions.
                PayConfirmScreen(
                    onDismiss = remember(this@RechargeDialogFragment) { DismissAction(this@RechargeDialogFragment) }
                )
            }
        }
    }
}

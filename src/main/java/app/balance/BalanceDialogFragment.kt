/*
 * Dialog fragment whose entire view is a ComposeView showing PromoSheet, with its close action
 * wired to dismiss this fragment.
 */
package app.balance

import androidx.compose.ui.platform.ViewCompositionStrategy
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.ui.common.BaseDialogFragment

class BalanceDialogFragment : BaseDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val composeView = ComposeView(context).apply {
            // Disposes the composition when the view leaves the window, so it does not outlive the
            // dialog.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                PromoSheet(
                    onClose = remember(this@BalanceDialogFragment) {
                        DismissCallback(this@BalanceDialogFragment)
                    }
                )
            }
        }
        return composeView
    }
}

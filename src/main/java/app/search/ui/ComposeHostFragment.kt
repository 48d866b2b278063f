/*
 * Hosts the user-not-found screen as the content view of a dialog fragment, wiring its OK button
 * to an action built for this fragment.
 */
package app.search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.common.BaseDialogFragment

class ComposeHostFragment : BaseDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition when the view leaves the window, so it does not outlive the
        // dialog's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent {
            UserNotFoundScreen(onOkClick = remember(this@ComposeHostFragment) {
                DismissDialogAction(
                    dialog = this@ComposeHostFragment
                )
            })
        }
    }
}

/*
 * Shows the pending-review screen as a dialog. onCreateView returns a ComposeView that is disposed
 * with the view tree's lifecycle and renders PendingReviewScreen with this fragment, so the
 * screen's OK button can dismiss the dialog.
 */
package app.hilt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.common.BaseDialogFragment

class PhotoVerificationFragment : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                PendingReviewComposables.PendingReviewScreen(this@PhotoVerificationFragment)
            }
        }
        return view
    }
}

/*
 * Hosts the CancelFollowDialog composable inside a dialog fragment by returning a ComposeView as
 * the fragment's view and passing the fragment itself, so the composable can reach its members.
 */
package app.party.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.common.BaseDialogFragment

class ContentDialogFragment : BaseDialogFragment() {
    var onDismiss: () -> Unit = {}
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view leaves the window or is released from a
            // pooling container, so it is tied to the view rather than to the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent { CancelFollowDialog(this@ContentDialogFragment) }
        }
    }

    var dismissible = true
}

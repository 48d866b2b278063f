package app.party.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.common.BaseDialogFragment

class ContentDialogFragment : BaseDialogFragment() {
    /**
     * This is a no-op until it is assigned. It is not kept in arguments, so a recreated dialog
     * closes itself (see onCreate).
     */
    var onDismiss: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated instance has lost the caller's confirm action, so it is closed.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            // The fragment itself is passed to CancelFollowDialog rather than separate callbacks.
            setContent { CancelFollowDialog(this@ContentDialogFragment) }
        }
    }

    var dismissible = true
}

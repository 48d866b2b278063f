/*
 * Hosts the replace-cost content in a ComposeView and holds its two button callbacks. Callers
 * assign these before the buttons are pressed, and both default to no-ops.
 */
package app.ixrovex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.common.BaseDialogFragment

class ReplaceCostDialogFragment : BaseDialogFragment() {

    var onConfirm: () -> Unit = {}
    var onCancel: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // Passes the fragment itself, so each click reads onConfirm or onCancel at that
                // moment and later reassignments still take effect.
                ReplaceCostDialogContent(this@ReplaceCostDialogFragment)
            }
        }
    }
}

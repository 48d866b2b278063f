/*
 * Displays a Compose breakup dialog whose partner name comes from text. Confirming runs the
 * caller's onClose, while dismissing closes this fragment.
 */
package app.couple2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.ui.common.BaseDialogFragment
import androidx.compose.ui.platform.ViewCompositionStrategy

class TextDialog : BaseDialogFragment() {

    /**
     * May be null; it is passed unchanged as the partner name.
     */
    var text: String? = null
    /**
     * Read when the content is composed, so it must be set before the view is created; by default
     * confirming does nothing.
     */
    var onClose: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                showBreakupDialog(
                    partnerName = text,
                    onConfirm = onClose,
                    onDismiss = { dismiss() }
                )
            }
        }
    }

}

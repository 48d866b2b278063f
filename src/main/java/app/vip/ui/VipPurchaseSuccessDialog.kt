/*
 * Shows a dialog fragment whose view is a ComposeView rendering VipSuccessScreen for the given
 * chat message, passing the dialog itself and the dismiss callback. The composition is disposed
 * when the view is detached from the window.
 */
package app.vip.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.common.BaseDialogFragment
import com.hyphenate.chat.EMMessage

class VipPurchaseSuccessDialog(
    private val message: EMMessage,
) : BaseDialogFragment() {
    /**
     * This is a plain property read inside the content lambda, so set it before the content
     * composes, because changing it later does not trigger recomposition.
     */
    var onDismiss: () -> Unit = NoOpDismissCallback

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val content = ComposeView(requireContext())
        content.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindow,
        )
        content.setContent {
            VipSuccessScreen(
                dialog = this,
                message = message,
                onDismiss = onDismiss,
            )
        }
        return content
    }
}

/*
 * Shows FilterGuide in a full-screen dialog fragment. Dismissing it both closes the dialog and
 * posts GuideDismissedEvent through DismissAndPostAction.
 */
package app.priletra

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.common.BaseDialogFragment
import com.zenretix.app.R

class FilterGuideDialog : BaseDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the lifecycle of the view tree holding this
            // ComposeView is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // remember, keyed on this dialog, keeps one DismissAndPostAction across
                // recompositions instead of building a new one each time.
                FilterGuide(remember(this@FilterGuideDialog) { DismissAndPostAction(this@FilterGuideDialog) })
            }
        }
    }
}

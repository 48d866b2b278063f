/*
 * Hosts ChatGuide in a full-screen dialog fragment, passing in its highlighted and padding fields.
 * Dismissal goes to GuideDismissAction, which reads visitCount to decide whether another guide
 * follows.
 */
package app.priletra

import androidx.compose.ui.geometry.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.common.BaseDialogFragment
import com.zenretix.app.R

class ChatGuideDialog : BaseDialogFragment() {
    /**
     * These are plain fields, not Compose state, and are read when the content is composed. Set
     * them before the view is created, because later changes do not recompose.
     */
    var highlighted = false
    var padding = Rect(0f, 0f, 0f, 0f)
    var visitCount = 1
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
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ChatGuide(padding, highlighted, GuideDismissAction(this@ChatGuideDialog))
            }
        }
    }
}

/*
 * Shows QuitScreen in a full-screen dialog with nothing dimmed behind it. onCreate picks the
 * full-screen style, onCreateView supplies a ComposeView, and onStart clears the dim on the
 * dialog's window.
 */
package app.party.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.common.BaseDialogFragment
import com.zenretix.app.R

/**
 * Full Screen Dialog Fragment
 *
 * Shows the quit screen in the full-screen dialog style, without dimming the window behind it.
 */
class FullScreenDialogFragment : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                // remember keyed on the fragment keeps one FullScreenDismissAction across
                // recompositions, so QuitScreen gets a stable callback.
                QuitScreen(remember(this@FullScreenDialogFragment) { FullScreenDismissAction(this@FullScreenDialogFragment) })
            }
        }
    }


    // Remove the dim behind the dialog.
    override fun onStart() {
        super.onStart()
        // When the fragment is shown as a dialog, both the dialog and its window exist by onStart;
        // the !! assertions throw if either is null.
        val window: Window = dialog!!.window!!
        val params = window.attributes
        params.dimAmount = 0f
        // Assigning the attributes back makes the window apply the zero dim amount.
        window.attributes = params
    }

}

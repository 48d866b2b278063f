/*
 * A dialog fragment that shows a text message through Compose. The text lives in the fragment's
 * arguments under "content", and the content property reads it back from there. onCreateView
 * builds a ComposeView that hosts MessageDialogContent with that text and this fragment.
 */
package app.party2

import app.party2.MessageDialog.MessageDialogContent
import androidx.compose.ui.platform.ViewCompositionStrategy
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import app.ui.common.BaseDialogFragment

class ComposeContentFragment(content: String) : BaseDialogFragment() {
    // The system recreates the dialog through the no-arg constructor; the text comes back from
    // the arguments, which it restores.
    constructor() : this("")

    init {
        arguments = bundleOf("content" to content)
    }

    /**
     * Falls back to "" when the arguments are null or have no "content" key.
     */
    val content: String get() = arguments?.getString("content", "") ?: ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed as soon as the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                MessageDialogContent(content, this@ComposeContentFragment)
            }
        }
    }
}

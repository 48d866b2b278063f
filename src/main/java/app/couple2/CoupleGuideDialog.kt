/*
 * Guide dialog that records itself as shown and hosts the Compose Content screen. On creation it
 * sets a flag in memory and in the key-value store. It then returns a ComposeView whose close
 * action dismisses the fragment.
 */
package app.couple2

import androidx.compose.ui.platform.ViewCompositionStrategy
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.couple.CoupleGuideHelper
import app.files.KvStore
import app.ui.common.BaseDialogFragment

class CoupleGuideDialog : BaseDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both flags are set before any UI exists, so the guide counts as shown even if the user
        // never taps anything.
        CoupleGuideHelper.guideShown = true
        KvStore.putScopedBoolean("key_shown_couple_guide_dialog", true)
        // Back and outside taps are ignored, so onClose is the only way out.
        setCancelable(false)
        return ComposeView(requireContext()).apply {
            // Releases the composition when the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // Keyed on the fragment, so recomposition reuses one action instance.
                val onDismiss = remember(this@CoupleGuideDialog) { DismissDialogAction(this@CoupleGuideDialog) }
                Content(onClose = onDismiss)
            }
        }
    }
}

/*
 * Hosts RulesContent in a dialog fragment through a ComposeView, passing it a close callback that
 * dismisses this fragment.
 */
package app.party.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.common.BaseDialogFragment

// Dialog fragment hosting a Compose screen whose primary action dismisses it.
class ComposeDialogFragment : BaseDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it goes
            // away with the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Keyed on the fragment, so recompositions reuse the same callback.
                val dismissAction = remember(this@ComposeDialogFragment) {
                    DismissDialogAction(this@ComposeDialogFragment)
                }
                RulesContent(onClose = dismissAction)
            }
        }
    }

}

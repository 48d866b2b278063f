/*
 * Shows AddAdminsScreen inside a fragment by returning a ComposeView as its view and handing the
 * screen an AdminsViewModel held by this fragment.
 */
package app.party.ui

import androidx.compose.ui.platform.ViewCompositionStrategy
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AdminsDialogFragment : InjectableSupportFragment() {

    override fun isPlainDialog(): Boolean {
        return false
    }

    /**
     * The viewModels delegate scopes the model to this fragment, so it outlives view recreation
     * but is not shared with the host activity.
     */
    private val viewModel by viewModels<AdminsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // This releases the composition when the view detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                AddAdminsScreen(viewModel)
            }
        }
    }


}

/*
 * Shows the room admins dialog by hosting a Compose ThemeSheet inside a ComposeView and passing it
 * the AdminsViewModel, which viewModels() scopes to this fragment.
 */
package app.party.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel
import androidx.compose.ui.platform.ViewCompositionStrategy

/**
 * 房间管理员dialog
 */
class AdminsFragment : InjectableDialogFragment() {

    private val viewModel: AdminsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext(), null).apply {
        // The composition is disposed when the view leaves the window, not when the fragment's
        // view lifecycle ends.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent {
            ThemeSheet(viewModel)
        }
    }
}

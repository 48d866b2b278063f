/*
 * Hosts the room-mode dialog in a Compose view, handing it this fragment and the admins view
 * model.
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

class RoomModeDialogFragment : HiltFragmentBaseP() {

    /**
     * The view model is created lazily, on the first read of value during composition.
     */
    val viewModel = viewModels<AdminsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            // Composition is disposed when the view detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                RoomModeDialog(viewModel = viewModel.value, fragment = this@RoomModeDialogFragment)
            }
        }
    }
}

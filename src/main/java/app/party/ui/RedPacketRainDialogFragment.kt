/*
 * Shows the red packet rain setup in a dialog fragment whose whole view is Compose. onCreate sets
 * the dialog style, then onCreateView builds a ComposeView that passes the current party room, the
 * fragment's view model and a dismiss action holding this fragment to RedPacketRainConfigDialog.
 */
package app.party.ui

import androidx.compose.ui.platform.ViewCompositionStrategy
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.party3.PartyRoomManager
import com.zenretix.app.R
import com.zenretix.nearby.party.dialogs.viewmodels.RedPacketRainViewModel

internal class RedPacketRainDialogFragment : Hilt_RedPacketRainDialogFragment() {
    private val viewModelDelegate =
        viewModels<RedPacketRainViewModel>()

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, so it runs in onCreate, ahead of
        // onCreateView.
        setStyle(
            0,
            R.style.InputDialogStyle,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindow,
            )

            setContent {
                // The room is looked up from the manager when the content composes, not kept by
                // the fragment.
                RedPacketRainConfigDialog(
                    PartyRoomManager.getInstance().room,
                    viewModelDelegate.value,
                    RedPacketRainDismissAction(
                        this@RedPacketRainDialogFragment,
                    ),
                )
            }
        }
    }
}

/*
 * A full-screen dialog fragment whose content is the pending red packets screen, drawn by Compose,
 * with its view model shared at activity scope.
 */
package app.party.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import app.party.ui.Hilt_RedPacketRainDialog
import com.zenretix.app.R
import com.zenretix.nearby.party.dialogs.PendingRedPacketsScreen
import com.zenretix.nearby.party.dialogs.viewmodels.RedPacketRainViewModel
import androidx.compose.ui.platform.ViewCompositionStrategy

class RedPacketRainDialog : Hilt_RedPacketRainDialog() {
    /**
     * Scoped to the host activity, so the view model outlives this dialog and is shared with other
     * fragments of that activity.
     */
    val viewModel: RedPacketRainViewModel by activityViewModels()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    public override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val composeView = ComposeView(context)
        // The composition is torn down when the view detaches from its window, not when the
        // fragment's view lifecycle ends.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        composeView.setContent { PendingRedPacketsScreen(this@RedPacketRainDialog) }
        return composeView
    }
}

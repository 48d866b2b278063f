/*
 * Dialog fragment that reads a receiver list from its arguments and shows it in a ComposeView,
 * handing the content an action that dismisses this fragment.
 */
package app.gift.ui

import androidx.compose.ui.platform.ViewCompositionStrategy
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.ui.common.BaseDialogFragment
import com.zenretix.nearby.party.commercial.gift.ReceiverInfo

class GiftReceiverListFragment : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):View {
        // Arguments must hold a serializable List<ReceiverInfo> under the key "data".
        val receivers = arguments?.getSerializable("data") as List<ReceiverInfo>

        val composeView = ComposeView(requireContext()).apply {
            // The composition is disposed as soon as the view detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent { GiftReceiverListComposable(receivers, DismissDialogAction(this@GiftReceiverListFragment)) }
        }

        return composeView
    }
}

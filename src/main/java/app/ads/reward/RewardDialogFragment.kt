/*
 * Shows a full-screen dialog drawn with Compose. onCreate sets the full-screen style before any
 * view exists. onCreateView reads a serialized RewardInfo from the "rewardInfo" argument and
 * passes it, with a dismiss action, to drawRewardDialog.
 */
package app.ads.reward

import androidx.compose.ui.platform.ViewCompositionStrategy
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.ui.common.BaseDialogFragment
import com.zenretix.app.R
import com.zenretix.nearby.party.entity.RewardInfo

class RewardDialogFragment : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The safe cast gives null when the argument is missing or of another type, and
        // drawRewardDialog then receives null.
        val rewardInfo = arguments?.getSerializable("rewardInfo") as? RewardInfo
        return ComposeView(requireContext()).apply {
            // The composition is disposed once the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // Keying remember on the fragment keeps one dismiss lambda across recompositions.
                drawRewardDialog(rewardInfo, remember(this@RewardDialogFragment) { { dismiss() } })
            }
        }
    }
}

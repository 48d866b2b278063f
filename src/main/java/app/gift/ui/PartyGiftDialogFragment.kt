/*
 * Copies the arguments into the activity-shared PartyGiftViewModel, then hosts PartyGiftScreen in
 * a ComposeView whose close callback dismisses the sheet.
 */
package app.gift.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import app.dialog.SafeBottomSheetFragment
import app.party.gift.PartyGiftViewModel
import com.zenretix.nearby.app.login.entity.UserInfo

/**
 * 送礼面板。arguments: "target" 收礼用户（没有时在房间麦上用户中选）、"source" 入口、"type" 初始 tab（0 礼物、2 戒指、1 背包）
 */
class PartyGiftDialogFragment : SafeBottomSheetFragment() {

    /**
     * Scoped to the activity, so this sheet and the activity's other screens share one instance
     * and its receivedUsers.
     */
    private val giftViewModel: PartyGiftViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewModel = giftViewModel
        val target = arguments?.getSerializable("target") as? UserInfo
        // True exactly when a target was passed. Without one, receivedUsers keeps whatever it
        // already held.
        viewModel.fromMiniProfile = target != null
        if (target != null) {
            viewModel.receivedUsers.value = listOf(target)
        }
        arguments?.getString("source")?.let { viewModel.source = it }
        // Missing arguments give 0, and Bundle.getInt also returns 0 for an absent key, so the
        // first tab is the default.
        val tab = arguments?.getInt("type") ?: 0
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PartyGiftScreen(viewModel, tab) { dismissAllowingStateLoss() }
            }
        }
    }
}

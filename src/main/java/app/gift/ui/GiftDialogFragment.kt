/*
 * Shows a dialog that offers the room's daily free-coin reward. onCreateView links two flows from
 * its own PartyFreeViewModel, claimed and error, to toasts and dismissal. It then gives the view
 * model the coin count from the arguments and the current room id, logs an impression event and
 * returns a ComposeView that hosts FreeCoinContent. A successful claim also clears the room's
 * reward counter and reschedules the mic and follow invitations on the activity-scoped chat model.
 * Both flows are collected through launchAndCollectIn in the fragment's lifecycleScope.
 */
package app.gift.ui

import analyse.EventBuilder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import app.camera.showToast
import app.executor.AppExecutors
import app.party3.PartyRoomManager

import com.zenretix.nearby.party.viewmodels.PartyChatModel

class GiftDialogFragment : GiftBaseDialogFragment() {
    /**
     * Scoped to this fragment, so coins and roomId belong to this dialog instance. chatViewModel
     * is scoped to the activity, so the invitations below act on the same model the room screen
     * uses.
     */
    private val giftViewModel by viewModels<PartyFreeViewModel>()
    private val chatViewModel: PartyChatModel by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back presses and outside taps do not close the dialog. It closes only on a claim, on an
        // error, or through FreeCoinContent's close callback.
        isCancelable = false
        val viewModel = giftViewModel
        // 监听领取状态变化，自动关闭弹窗
        launchAndCollectIn(this, viewModel.claimed) {
            dismissLoading()
            showToast("Claimed successfully")
            // The reward is taken: the room's invitations (take a mic, follow the room) wait for
            // that, so they are scheduled now, each pending one dropped first.
            PartyRoomManager.getInstance().room?.enterInfo?.daily_enter_rewards = 0
            AppExecutors.mainHandler.removeCallbacks(chatViewModel.takeMicShowRunnable)
            chatViewModel.showInviteTakeMicPopup()
            AppExecutors.mainHandler.removeCallbacks(chatViewModel.followShowRunnable)
            chatViewModel.showInviteFollowPopup()

            dismiss()
        }
        // 监听错误状态，显示错误提示并关闭
        launchAndCollectIn(this, viewModel.error) { e ->
            dismissLoading()
            // An error with a null message still dismisses the dialog, just without a toast.
            e.message?.let { showToast(it) }
            dismiss()
        }
        // Falls back to 0 when there are no arguments, and Bundle.getInt also returns 0 when the
        // "count" key is absent.
        viewModel.coins = arguments?.getInt("count") ?: 0
        viewModel.roomId = PartyRoomManager.getInstance().room?.room?.id
        EventBuilder("impr").apply {
            setPageName("voice_room")
            setPageElement("gold_daily_reward")
            putString("room_id", PartyRoomManager.getInstance().room?.room?.id)
            track()
        }

        val view = ComposeView(requireContext())
        // Disposes the composition when the fragment's view lifecycle is destroyed, not merely
        // when the view is detached.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            // When the fragment is no longer attached, recomposition draws nothing instead of
            // building FreeCoinContent.
            if (isAdded)
                FreeCoinContent(viewModel = viewModel) {
                    dismiss()
                }
        }
        return view
    }

    companion object {
        @JvmField
        val NONE = 0
    }
}

/** Collects [flow] in [owner]'s lifecycle scope, handing each value to [action] on the main thread. */
private fun <T> launchAndCollectIn(owner: LifecycleOwner, flow: Flow<T>, action: (T) -> Unit) {
    // Collection runs in the owner's lifecycleScope, so it is cancelled when that owner is
    // destroyed. Until then it stays suspended on collect, waiting for the next value.
    owner.lifecycleScope.launch {
        flow.collect { action(it) }
    }
}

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

import app.camera.launchAndCollectIn
import app.camera.showToast
import app.executor.AppExecutors
import app.party3.ChatManager

import com.zenretix.nearby.party.viewmodels.PartyChatModel

/**
 * Daily free-coin dialog. Claim success, error and the content's own callback are the ways it
 * closes.
 */
class GiftDialogFragment : GiftBaseDialogFragment() {
    private val giftViewModel by viewModels<PartyFreeViewModel>();
    private val chatViewModel: PartyChatModel by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back press and outside taps cannot close it, so it stays until one of those outcomes.
        isCancelable = false
        val viewModel = giftViewModel
        // 监听领取状态变化，自动关闭弹窗
        launchAndCollectIn(this, viewModel.claimed) {
            NONE
            dismissLoading()
            showToast("Claimed successfully")
            // 显示邀请接麦弹窗和邀请关注弹窗
            AppExecutors.mainHandler.removeCallbacks(chatViewModel.inviteTakeMicRunnable)
            chatViewModel.showInviteTakeMicPopup()
            AppExecutors.mainHandler.removeCallbacks(chatViewModel.inviteFollowRunnable)
            chatViewModel.showInviteFollowPopup()

            dismiss()
        }
        // 监听错误状态，显示错误提示并关闭
        launchAndCollectIn(this, viewModel.error) { e ->
            NONE
            dismissLoading()
            e.message?.let { showToast(it) }
            dismiss()
        }
        // A missing arguments bundle or missing "count" key gives 0 coins.
        viewModel.coins = arguments?.getInt("count") ?: 0;
        EventBuilder("impr").apply {
            setPageName("voice_room")
            setPageElement("gold_daily_reward")
            putString("room_id", ChatManager.getInstance().roomManager?.room?.id)
            track()
        }

        val view = ComposeView(requireContext())
        // The composition is released when the view tree's lifecycle is destroyed.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            // Content is composed only while the fragment is added, so its dismiss callback is not
            // wired after detach.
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

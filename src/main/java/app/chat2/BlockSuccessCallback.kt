/*
 * Runs after a block request succeeds. It records the user as blocked locally, updates and closes
 * the report sheet, leaves the chat screen, and informs the IM SDK. Other screens learn of the
 * change through two EventBus posts: a user-specific blocked event and a general block-list
 * change.
 */
package app.chat2

import app.camera.showToast
import app.report2.ReportReasonCache
import com.hyphenate.chat.EMClient
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.home.viewmodels.DetailViewModel
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.app.im.ReportChatFragment
import com.zenretix.nearby.app.login.entity.UserInfo
import org.greenrobot.eventbus.EventBus

/**
 * 黑名单成功的回調
 */
class BlockSuccessCallback(val fragment: ReportChatFragment) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        // fragment.userId must be non-null here; a null id throws before any later step runs.
        ReportReasonCache.blockedUsers.add(UserInfo(user_id = fragment.userId!!))
        fragment.notifyBlocked()
        showToast(
            NimiApp.ContextHolder.getContext().getString(R.string.block_success)
        )
        fragment.dismissAllowingStateLoss()
        val activity = fragment.activity
        // Only a ChatActivity host is finished; the return-ad check runs first so an interstitial
        // can show before the screen closes.
        if (activity is ChatActivity) {
            if (activity.tryShowReturnAd(
                    isBlacklist = true
                )
            ) {
                activity.adManager.tryShowInterstitial()
            }
            activity.finish()
        }
        EventBus.getDefault().post(
            DetailViewModel.UserBlockedEvent(fragment.userId!!, false)
        )
        // 通知im sdk 屏蔽某个用户发来的消息
        val ignore = true
        // The SDK call is asynchronous and NoopCallBack discards its outcome, so a failure here
        // goes unreported.
        EMClient.getInstance().contactManager()
            .asyncAddUserToBlackList(fragment.hxId, ignore, NoopCallBack())
        EMClient.getInstance().chatManager().deleteConversation(
            fragment.hxId, false
        )
        EventBus.getDefault().post(BlockListChangedEvent())
    }
}

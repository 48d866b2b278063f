/*
 * Unblocks a user that BlockedUserDialog shows. It first updates the local state and the UI, then
 * tells the Hyphenate contact manager.
 */
package app.chat2

import org.greenrobot.eventbus.EventBus

import app.report2.ReportReasonCache
import com.hyphenate.chat.EMClient
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.home.viewmodels.DetailViewModel
import com.zenretix.nearby.app.im.BlockedUserDialog
import app.camera.showToast

class UnblockUserAction(private val fragment: BlockedUserDialog) : Function1<Long?, Unit> {
    override fun invoke(it: Long?) {
        // A null id matches no entry, so the cached list stays unchanged.
        ReportReasonCache.blockedUsers.removeIf(UserIdMatchPredicate(it)::invoke)
        fragment.refreshBlockedList()
        showToast(NimiApp.context.getString(R.string.unblock_success))
        fragment.dismissAllowingStateLoss()
        EventBus.getDefault().post(DetailViewModel.UserUnblockedEvent(fragment.userId!!))
        // The blacklist removal runs last and does not wait for a result. NoopCallBack receives
        // the outcome.
        EMClient.getInstance().contactManager().asyncRemoveUserFromBlackList(
            fragment.hxUsername,
            NoopCallBack()
        )
    }
}

/*
 * Callback that ignores its argument and clears one user from local block state in four steps. It
 * filters the user out of the BlockViewModel's items by user_id. It removes every
 * ReportReasonCache.blockedUsers entry with that user_id. It posts a UserUnblockedEvent on the
 * default EventBus. It then asks EMClient's contact manager to take the user's hx_username off its
 * blacklist, with a no-op callback.
 */
package app.user.actions

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.setting.viewmodels.BlockViewModel
import com.zenretix.nearby.app.home.viewmodels.DetailViewModel
import app.report2.ReportReasonCache
import app.chat2.NoopCallBack
import com.hyphenate.chat.EMClient
import kotlinx.coroutines.flow.update
import org.greenrobot.eventbus.EventBus

class UnblockUserLambda(private val viewModel: BlockViewModel, private val info: UserInfo) : (Any) -> Unit {
    override fun invoke(param: Any) {
        viewModel.uiState.update { s -> s.copy(items = s.items.filter { it.user_id != info.user_id }) }
        ReportReasonCache.blockedUsers.removeIf(PredicateAdapter(UserMatcher(info)))
        EventBus.getDefault().post(DetailViewModel.UserUnblockedEvent(info.user_id))
        EMClient.getInstance().contactManager().asyncRemoveUserFromBlackList(info.hx_username, NoopCallBack())
    }
}

/*
 * Suspending call that asks the BlockViewModel's userService to remove this user's user_id from
 * the blacklist, returning its result.
 */
package app.user.actions

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.setting.viewmodels.BlockViewModel

// 解除拉黑
class UnblockUserAction(private val viewModel: BlockViewModel, private val info: UserInfo) {
    suspend operator fun invoke() = viewModel.userService.removeFromBlacklist(info.user_id)
}

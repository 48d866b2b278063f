/*
 * Suspending call returning what the SettingViewModel's userService reports as the unread feedback
 * count.
 */
package app.user.actions

import com.zenretix.nearby.app.setting.viewmodels.SettingViewModel

// 未读数
class UnreadFeedbackCountAction(private val viewModel: SettingViewModel) {
    suspend operator fun invoke() = viewModel.userService.getUnreadFeedbackCount()
}

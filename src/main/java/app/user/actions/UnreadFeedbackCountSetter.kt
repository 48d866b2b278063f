/*
 * Callback that puts the given UnreadFeedbackCountBean into SettingViewModel.unreadFeedbackCount,
 * replacing whatever value was held before.
 */
package app.user.actions

import com.zenretix.nearby.app.setting.entity.UnreadFeedbackCountBean
import com.zenretix.nearby.app.setting.viewmodels.SettingViewModel

class UnreadFeedbackCountSetter(private val viewModel: SettingViewModel) : (UnreadFeedbackCountBean) -> Unit {
    override fun invoke(r: UnreadFeedbackCountBean) { viewModel.unreadFeedbackCount.value = r }
}

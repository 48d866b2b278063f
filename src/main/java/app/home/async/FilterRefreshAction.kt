/*
 * Applies a filter change. For type "filter" it reloads nearby users (15 from offset 0); otherwise
 * it posts an empty UserListHolder on EventBus. In both cases, even when the reload is throttled,
 * the setting is stored as JSON under filter_setting_config.
 */
package app.home.async

import app.config2.ConfigReader
import app.files.JsonUtils
import app.files.KvStore
import com.zenretix.nearby.app.home.entity.FilterSetting
import com.zenretix.nearby.app.home.viewmodels.FilterResultCallback
import com.zenretix.nearby.app.home.viewmodels.FilterViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 刷新列表并存储过滤配置
 */
class FilterRefreshAction(
    val type: String,
    val viewModel: FilterViewModel,
    val setting: FilterSetting
) : () -> Unit {
    override fun invoke() {
        if ("filter" == type) {
            val enableFilterAdVideo =
                ConfigReader.getBoolean("ab_settings.asr.enableFilterAdVideo", false)

            // 必须距上次调用至少300毫秒才可以重新调用此接口
            if (System.currentTimeMillis() - viewModel.lastFilterRefreshTime >= 300) {
                // The time is recorded before the request starts, and a skipped call leaves it
                // alone: with a last refresh at 1000 ms, a call at 1250 is dropped and one at 1300
                // proceeds.
                viewModel.lastFilterRefreshTime = System.currentTimeMillis()

                // Results go to FilterResultCallback with the A/B flag read above; errors go to
                // the shared ReportErrorHandler.
                viewModel.requestWithResult(
                    { viewModel.nimiApi.getNearbyUsers(0, 15) },
                    FilterResultCallback(viewModel, enableFilterAdVideo),
                    ReportErrorHandler.instance
                )
            }
        } else {
            EventBus.getDefault().post(UserListHolder(null))
        }
        // 存储过滤
        KvStore.putScopedString("filter_setting_config", JsonUtils.toJson(setting))
    }
}

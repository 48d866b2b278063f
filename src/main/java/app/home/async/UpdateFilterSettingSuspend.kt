/*
 * Sends a filter setting to the server after adjusting its distance.
 */
package app.home.async

import com.zenretix.nearby.app.home.entity.FilterSetting
import com.zenretix.nearby.app.home.viewmodels.FilterViewModel

/**
 * 更新过滤配置
 * @param setting 新的配置
 */
suspend fun FilterViewModel.saveFilterSetting(setting: FilterSetting): Any? {
    // A max_distance of 100 is sent as 0, and other values are unchanged (50 stays 50); the
    // caller's setting object is not modified.
    val filterSetting = setting.copy(max_distance = if (setting.max_distance == 100) 0 else setting.max_distance)
    return nimiApi.saveFilterSetting(filterSetting)
}

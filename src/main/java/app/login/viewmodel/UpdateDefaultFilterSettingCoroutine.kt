/*
 * Suspend step that saves a copy of the FilterSetting through homeService.
 */
package app.login.viewmodel

import com.zenretix.nearby.app.home.entity.FilterSetting
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel

class UpdateDefaultFilterSettingCoroutine(
    private val viewModel: LoginViewModel,
    private val filterSetting: FilterSetting
) {

    suspend fun invokeSuspend(): Any? {
        // A max_distance of 100 is sent as 0. Other values, such as 50, are sent unchanged.
        val settings = filterSetting.copy(
            max_distance = if (filterSetting.max_distance == 100) 0 else filterSetting.max_distance
        )
        return viewModel.homeService.saveFilterSetting(settings)
    }
}

/*
 * Deferred action that stores the FilterSetting as JSON in KvStore under filter_setting_config
 * when invoked.
 */
package app.login.viewmodel

import app.files.JsonUtils
import app.files.KvStore
import com.zenretix.nearby.app.home.entity.FilterSetting

class FilterSettingSaveAction(
    private val filterSetting: FilterSetting
) : Function0<Unit> {

    override fun invoke() {
        KvStore.putScopedString("filter_setting_config", JsonUtils.toJson(filterSetting))
    }
}

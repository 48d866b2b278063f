/*
 * Success callback that copies the AdMobConf visibility flag into the FilterViewModel's
 * adMobVisibility value.
 */
package app.home.async

import com.zenretix.nearby.ad.entity.AdMobConf
import com.zenretix.nearby.app.home.viewmodels.FilterViewModel

class AdMobVisibilityHandler(val viewModel: FilterViewModel) : (AdMobConf) -> Unit {
    override fun invoke(conf: AdMobConf) {
        viewModel.adMobVisibility.value = conf.enable_admob_visibility
    }
}

/*
 * Fetches the ad visibility configuration for the rv_filter slot through the view model's tipApi.
 */
package app.home.async

import com.zenretix.nearby.app.home.viewmodels.FilterViewModel

suspend fun FilterViewModel.getRewardConf() = tipApi.value.getAdMobVisibility("rv_filter")

/*
 * Handles a tap to watch a rewarded ad. The ad manager's isReady flag guards against repeated
 * taps. When the daily reward limit is reached, the tap shows a toast instead. Otherwise it asks
 * the ad manager to show the recharge rewarded unit.
 */
package app.dialogs.firstrecharge

import app.camera.showToast
import com.zenretix.nearby.ad.AdConfig
import com.zenretix.nearby.party.dialogs.viewmodels.RewardAdViewModel

class RewardAdClickAction(private val viewModel: RewardAdViewModel?) : () -> Unit {

    override fun invoke() {
        // With no view model, the tap does nothing.
        val vm = viewModel ?: return
        val adManager = vm.adManager

        if (!adManager.isReady) return
        // The flag is cleared before any other check, so a second tap returns at the guard above.
        // It is set back to true when the request is refused below.
        adManager.isReady = false

        // This compares against false, so a null value still lets the ad proceed.
        if (vm.rewardAvailable.value == false) {
            showToast("You have reached the limit of watching Rewarded Video today, come back tomorrow to get golds!")
            adManager.isReady = true
            return
        }

        // The config is built on every tap, and only its rewardedRechargeUnitId is used below.
        val adConfig = AdConfig(
            "ADMOB_APP_ID",
            "AD_UNIT_ID_01",
            "AD_UNIT_ID_02",
            "AD_UNIT_ID_03",
            "AD_UNIT_ID_04",
            "AD_UNIT_ID_05",
            "AD_UNIT_ID_06",
            "AD_UNIT_ID_07",
            "AD_UNIT_ID_08",
            "AD_UNIT_ID_09",
            "AD_UNIT_ID_10",
            "AD_UNIT_ID_11",
            "AD_UNIT_ID_12",
            "AD_UNIT_ID_13",
            "AD_UNIT_ID_14",
            "AD_UNIT_ID_15",
            "AD_UNIT_ID_16",
            "AD_UNIT_ID_17",
            "AD_UNIT_ID_18",
            "AD_UNIT_ID_19",
            "AD_UNIT_ID_20",
            "AD_UNIT_ID_21",
            "AD_UNIT_ID_22",
            "AD_UNIT_ID_23",
            "AD_UNIT_ID_24"
        )

        adManager.tryShowRewardedAd(adConfig.rewardedRechargeUnitId)
    }
}

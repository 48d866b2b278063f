/*
 * Handles the ad-visibility config for the party screen. When ads are disabled, it clears the
 * loading flag and stops. Otherwise it prefetches the rewarded-chat ad unit through the
 * conversation cache and installs a RewardAdCallback, which prefetches again after each ad result.
 * It then marks loading as true.
 */
package app.party.home

import app.files.AppLog
import com.zenretix.nearby.ad.AdConfig
import com.zenretix.nearby.ad.entity.AdMobConf
import com.zenretix.nearby.party.list.viewmodels.PartyMessageModel

class AdMobConfHandler(val model: PartyMessageModel) : (AdMobConf) -> Unit {
    override     fun invoke(conf: AdMobConf) {
        if (!conf.enable_admob_visibility) {
            model.loadingLiveData.value = false
            return
        }

        AppLog.logMessage("rewardAd","party getRewardConf")
        // Only the rewardedChatUnitId of this freshly built AdConfig reaches prefetchAd.
        model.conversationCache.prefetchAd(AdConfig(
            "YOUR_ADMOB_APP_ID",
            "YOUR_ADMOB_UNIT_ID_1",
            "YOUR_ADMOB_UNIT_ID_2",
            "YOUR_ADMOB_UNIT_ID_3",
            "YOUR_ADMOB_UNIT_ID_4",
            "YOUR_ADMOB_UNIT_ID_5",
            "YOUR_ADMOB_UNIT_ID_6",
            "YOUR_ADMOB_UNIT_ID_7",
            "YOUR_ADMOB_UNIT_ID_8",
            "YOUR_ADMOB_UNIT_ID_9",
            "YOUR_ADMOB_UNIT_ID_10",
            "YOUR_ADMOB_UNIT_ID_11",
            "YOUR_ADMOB_UNIT_ID_12",
            "YOUR_ADMOB_UNIT_ID_13",
            "YOUR_ADMOB_UNIT_ID_14",
            "YOUR_ADMOB_UNIT_ID_15",
            "YOUR_ADMOB_UNIT_ID_16",
            "YOUR_ADMOB_UNIT_ID_17",
            "YOUR_ADMOB_UNIT_ID_18",
            "YOUR_ADMOB_UNIT_ID_19",
            "YOUR_ADMOB_UNIT_ID_20",
            "YOUR_ADMOB_UNIT_ID_21",
            "YOUR_ADMOB_UNIT_ID_22",
            "YOUR_ADMOB_UNIT_ID_23",
            "YOUR_ADMOB_UNIT_ID_24"
        ).rewardedChatUnitId)

        // One callback instance is both kept on the model and added to the cache's
        // rewardListeners, so both point at the same object.
        val rewardAdCallback = RewardAdCallback(model)
        model.callback =rewardAdCallback
        model.conversationCache.rewardListeners.add(rewardAdCallback)

        // Loading goes false only on the disabled branch above or in RewardConfErrorHandler.
        model.loadingLiveData.value = true

    }


}

/*
 * A one-shot reward-ad listener that waits for pendingAdUnit to finish loading and then asks
 * RewardAdManager to show it, passing along showAfterLoad and the activity. It removes itself from
 * rewardListeners after a result, after a show, or after handling its own unit's load, so it fires
 * at most once per registration.
 */
package app.ads

import com.zenretix.nearby.compat.BaseActivity
import app.files.AppLog

class PendingShowListener(private val rewardAdManager: RewardAdManager,
                          private val pendingAdUnit: String,
                          private val showAfterLoad: Boolean,
                          private val activity: BaseActivity?) : RewardAdManager.RewardAdListener {
    override fun onAdResult(type: Int) {
        AppLog.logAt("rewardAd", "pendingAdShowListener onComplete invoke.")
        rewardAdManager.rewardListeners.remove(this)
}

    override fun onAdLoaded2(adUnitId: String) {
        AppLog.logAt("rewardAd","pendingAdShowListener onAdLoad invoke. adUnit: " + adUnitId + " adUnitId: " + pendingAdUnit)
        // Load events for other ad units are ignored, and the listener stays registered until its
        // own unit loads.
        if (adUnitId != pendingAdUnit) return
        rewardAdManager.showRewardedAd(adUnitId, showAfterLoad, activity)
        rewardAdManager.rewardListeners.remove(this)
    }

    override fun onAdShown(adUnitId: String) {
        AppLog.logAt("rewardAd","pendingAdShowListener onAdShow invoke.")
        rewardAdManager.rewardListeners.remove(this)
}
}

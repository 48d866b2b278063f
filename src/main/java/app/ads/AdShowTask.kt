/*
 * Runs as a task that marks the manager ready and hides the activity's loading indicator. It then
 * shows the rewarded ad for its unit, or calls the fallback when the manager still cannot show
 * one.
 */
package app.ads

import com.zenretix.nearby.compat.BaseActivity
import app.files.AppLog

/**
 * AdShowTask for rewarded ads
 */
class AdShowTask(
    private val owner: RewardAdManager,
    private val activity: BaseActivity?,
    private val adUnitId: String,
    private val onAdNotAvailable: (() -> Unit)?
) : Runnable {

    /**
     * This is always false, so every show started from this task passes forceShow as false.
     */
    private val forceShow = false

    override fun run() {
        owner.isReady = true

        if (activity != null) {
            activity.hideLoading()
        }

        if (owner.canShowAd(adUnitId)) {
            owner.showRewardedAd(adUnitId, forceShow, activity)
        } else {
            AppLog.logAt("rewardAd", arrayOf("Still cannot show ad after prefetching. Showing local ad."), 2)
            if (onAdNotAvailable != null) {
                onAdNotAvailable()
            }
        }
    }
}

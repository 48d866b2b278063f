/*
 * Handles the reward callback from Google Mobile Ads. It logs the reward and emits an
 * "advertising" analytics event with action "ad_complete", ad type "video", the manager's scene
 * and the ad unit. It then either schedules a prefetch or ends the loading state.
 */
package app.ads

import analyse.EventBuilder
import analytics.Strings
import app.executor.AppExecutors
import app.files.AppLog
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.zenretix.nearby.compat.BaseActivity

/**
 * RewardEarnedListener for rewarded ads
 */
class RewardEarnedListener(
    private val owner: RewardAdManager,
    private val adUnitId: String,
    private val delayed: Boolean,
    private val activity: BaseActivity?
) : OnUserEarnedRewardListener {

    override fun onUserEarnedReward(item: RewardItem) {
        AppLog.logAt("rewardAd", arrayOf("User earned the reward."), 2)

        val type = EventBuilder("advertising").putString("action", "ad_complete")
        type.putString("ad_type", "video")
        Strings.emitPairs(type, "scene", owner.scene, "ad_unit", adUnitId)

        // When delayed, the manager prefetches the same unit after 3000 ms and nothing else
        // changes here. Otherwise, the loading indicator is hidden and the manager is marked ready
        // at once.
        if (delayed) {
            val delayedTask = Runnable { owner.prefetchAd(adUnitId) }
            AppExecutors.runDelayed(delayedTask, 3000L)
        } else {
            if (activity != null) {
                activity.hideLoading()
            }
            owner.isReady = true
        }
    }
}

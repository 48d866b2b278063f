/*
 * Reward-ad listener registered by AdMobConfCallback. It ignores shown and loaded events, and when
 * a reward result arrives it logs and prefetches the rewarded unit again.
 */
package app.party2

import app.ads.RewardAdManager
import app.files.AppLog
import com.zenretix.nearby.ad.AdConfig
import com.zenretix.nearby.party.dialogs.viewmodels.RewardAdViewModel

class RewardAdCompleteListener(private val viewModel: RewardAdViewModel) : RewardAdManager.RewardAdListener {
    /**
     * Shown and loaded events need no action here.
     */
    override fun onAdShown(adUnitId: String) {}
    override fun onAdLoaded2(adUnitId: String) {}
    /**
     * The reward amount is never read, so every result triggers the same log and prefetch.
     */
    override fun onAdResult(reward: Int) {
        AppLog.logMessage("rewardAd", "getRewardAdConf onComplete")
        // Builds the same AdConfig as AdMobConfCallback and uses only its rewardedRechargeUnitId,
        // so both prefetch the same unit. A change to these strings has to be made in both places.
        viewModel.adManager.prefetchAd(AdConfig("ca-app-pub-0000000000000000~0000000000", "ca-app-pub-0000000000000000/0000000001", "ca-app-pub-0000000000000000/0000000002", "ca-app-pub-0000000000000000/0000000003", "ca-app-pub-0000000000000000/0000000004", "ca-app-pub-0000000000000000/0000000005", "ca-app-pub-0000000000000000/0000000006", "ca-app-pub-0000000000000000/0000000007", "ca-app-pub-0000000000000000/0000000008", "ca-app-pub-0000000000000000/0000000009", "ca-app-pub-0000000000000000/0000000010", "ca-app-pub-0000000000000000/0000000011", "ca-app-pub-0000000000000000/0000000012", "ca-app-pub-0000000000000000/0000000013", "ca-app-pub-0000000000000000/0000000014", "ca-app-pub-0000000000000000/0000000015", "ca-app-pub-0000000000000000/0000000016", "ca-app-pub-0000000000000000/0000000017", "ca-app-pub-0000000000000000/0000000018", "ca-app-pub-0000000000000000/0000000019", "ca-app-pub-0000000000000000/0000000020", "ca-app-pub-0000000000000000/0000000021", "ca-app-pub-0000000000000000/0000000022", "ca-app-pub-0000000000000000/0000000023", "ca-app-pub-0000000000000000/0000000024").rewardedRechargeUnitId)
    }
}

/*
 * Handles an AdMob visibility config for RewardAdViewModel. When it is disabled, the reward is
 * marked unavailable and nothing else happens. Otherwise one rewarded unit is prefetched, a
 * RewardAdCompleteListener is registered and the reward is marked available.
 */
package app.party2

import app.files.AppLog
import com.zenretix.nearby.ad.AdConfig
import com.zenretix.nearby.ad.entity.AdMobConf
import com.zenretix.nearby.party.dialogs.viewmodels.RewardAdViewModel

class AdMobConfCallback(private val viewModel: RewardAdViewModel) : (AdMobConf) -> Unit {
    override fun invoke(config: AdMobConf) {
        // A disabled config sets rewardAvailable to false and returns before any prefetch or
        // listener registration.
        if (!config.enable_admob_visibility) {
            viewModel.rewardAvailable.value = false
            return
        }
        AppLog.logMessage("rewardAd", "getRewardAdConf ")
        val adManager = viewModel.adManager
        // These twenty-four unit strings only fill AdConfig's constructor, and only its
        // rewardedRechargeUnitId is read.
        val s1 = "ca-app-pub-0000000000000000/0000000001"
        val s2 = "ca-app-pub-0000000000000000/0000000002"
        val s3 = "ca-app-pub-0000000000000000/0000000003"
        val s4 = "ca-app-pub-0000000000000000/0000000004"
        val s5 = "ca-app-pub-0000000000000000/0000000005"
        val s6 = "ca-app-pub-0000000000000000/0000000006"
        val s7 = "ca-app-pub-0000000000000000/0000000007"
        val s8 = "ca-app-pub-0000000000000000/0000000008"
        val s9 = "ca-app-pub-0000000000000000/0000000009"
        val s10 = "ca-app-pub-0000000000000000/0000000010"
        val s11 = "ca-app-pub-0000000000000000/0000000011"
        val s12 = "ca-app-pub-0000000000000000/0000000012"
        val s13 = "ca-app-pub-0000000000000000/0000000013"
        val s14 = "ca-app-pub-0000000000000000/0000000014"
        val s15 = "ca-app-pub-0000000000000000/0000000015"
        val s16 = "ca-app-pub-0000000000000000/0000000016"
        val s17 = "ca-app-pub-0000000000000000/0000000017"
        val s18 = "ca-app-pub-0000000000000000/0000000018"
        val s19 = "ca-app-pub-0000000000000000/0000000019"
        val s20 = "ca-app-pub-0000000000000000/0000000020"
        val s21 = "ca-app-pub-0000000000000000/0000000021"
        val s22 = "ca-app-pub-0000000000000000/0000000022"
        val s23 = "ca-app-pub-0000000000000000/0000000023"
        val s24 = "ca-app-pub-0000000000000000/0000000024"
        adManager.prefetchAd(AdConfig("ca-app-pub-0000000000000000~0000000000", s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13, s14, s15, s16, s17, s18, s19, s20, s21, s22, s23, s24).rewardedRechargeUnitId)
        // Each call that gets past the check creates a new listener, stores it on the view model
        // and adds it to the manager's rewardListeners. Earlier listeners are not removed there.
        val listener = RewardAdCompleteListener(viewModel)
        viewModel.adListener = listener
        viewModel.adManager.rewardListeners.add(listener)
        // Availability is set to true only after the prefetch and listener setup.
        viewModel.rewardAvailable.value = true
    }
}

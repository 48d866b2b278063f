/*
 * On each resume, reloads the account balance, refreshes the reward-ad configuration when allowed,
 * and fetches the recharge activity banners again. The two requests go through separate view
 * models, and each one is skipped when its view model is null.
 */
package com.zenretix.nearby.party.commercial.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zenretix.nearby.party.dialogs.viewmodels.RechargeViewModel
import com.zenretix.nearby.party.dialogs.viewmodels.RewardAdViewModel
import app.ads.AdUtils
import app.party2.ActivityBannersCallback
import app.party2.AdMobConfCallback
import app.party2.FetchActivityBannersCoroutine
import app.party2.RewardAdConfCoroutine
import app.party2.RewardAdFailureAction
import app.balance.AccountManager

internal class BuyCoinObserver(
    val userId: String,
    val rewardAdViewModel: RewardAdViewModel?,
    val rechargeViewModel: RechargeViewModel?
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            AccountManager.loadBalance()
            // The reward-ad config is fetched only while today's value for
            // key_limit_reached_reward_ad is false. Once that value is set, the request stops
            // until getTodayBoolean reports false again.
            if (!AdUtils.getTodayBoolean("key_limit_reached_reward_ad") && rewardAdViewModel != null) {
                rewardAdViewModel.requestWithResult(
                    { RewardAdConfCoroutine(rewardAdViewModel).invoke() },
                    AdMobConfCallback(rewardAdViewModel),
                    RewardAdFailureAction(rewardAdViewModel)
                )
            }
            // This request runs whatever the ad flag says, and it passes null as the third
            // argument where the reward-ad request passes RewardAdFailureAction.
            rechargeViewModel?.requestWithResult(FetchActivityBannersCoroutine(rechargeViewModel), ActivityBannersCallback(rechargeViewModel), null)
        }
    }
}

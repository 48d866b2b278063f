package com.zenretix.nearby.party.commercial.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zenretix.nearby.party.dialogs.viewmodels.RechargeViewModel
import com.zenretix.nearby.party.dialogs.viewmodels.RewardAdViewModel
import rechargeload.RechargeLoadBlock
import rechargeload.RechargeLoadSuccess
import wallet.WalletRefresher

internal class BuyCoinObserver(
    val userId: String,
    val rewardAdViewModel: RewardAdViewModel?,
    val rechargeViewModel: RechargeViewModel?
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // The wallet refreshes on every resume, whatever the view models are.
            WalletRefresher.refresh()
            // The reward ad reloads only when the policy allows it for this user.
            if (RewardAdPolicy.isAvailable(userId)) {
                rewardAdViewModel?.reload()
            }
            // The recharge list reloads on every resume with no error handler.
            rechargeViewModel?.launchRequest(RechargeLoadBlock(rechargeViewModel, null), RechargeLoadSuccess(rechargeViewModel), null)
        }
    }
}

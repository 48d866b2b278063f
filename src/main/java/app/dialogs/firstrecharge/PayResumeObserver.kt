/*
 * On each resume, this lifecycle observer reloads the account balance and diamond products, then
 * refreshes ad and banner data through the given view models. A reward-ad config request is made
 * only when the source names a coin shortfall, a reward-ad view model exists and today's reward-ad
 * limit flag is not set. Activity banners are fetched whenever a recharge view model is given.
 */
package app.dialogs.firstrecharge

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.AdUtils
import app.balance.AccountManager
import com.zenretix.nearby.party.dialogs.viewmodels.RechargeViewModel
import com.zenretix.nearby.party.dialogs.viewmodels.RewardAdViewModel
import app.party2.ActivityBannersCallback
import app.party2.AdMobConfCallback
import app.party2.FetchActivityBannersCoroutine
import app.party2.RewardAdConfCoroutine
import app.party2.RewardAdFailureAction

/**
 * 显示支付对话框时，注册APP onResume观察者，当app重新回到前台时刷新余额，如果之前是因为余额不足而弹窗则加载激励广告。
 */
class PayResumeObserver(
    private val source: String,
    private val rewardAdViewModel: RewardAdViewModel?,
    private val rechargeViewModel: RechargeViewModel?
) : LifecycleEventObserver {
    /**
     * The parameter named source here is the lifecycle owner, so the payment source string must be
     * read as this.source.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            AccountManager.loadBalance()
            GooglePaymentManager.refreshDiamondProducts()
            // For example, "store_purchase_insufficient" passes this check and "store_purchase"
            // does not. A null reward-ad view model skips the request.
            if (isBalanceNotEnoughReason(this.source)
                && rewardAdViewModel != null && !AdUtils.getTodayBoolean("key_limit_reached_reward_ad")
            ) {
                rewardAdViewModel.requestWithResult(
                    { RewardAdConfCoroutine(rewardAdViewModel).invoke() },
                    AdMobConfCallback(rewardAdViewModel),
                    RewardAdFailureAction(rewardAdViewModel)
                )
            }
            rechargeViewModel?.requestWithResult(
                FetchActivityBannersCoroutine(rechargeViewModel),
                ActivityBannersCallback(rechargeViewModel),
                null
            )
        }
    }
}

/**
 * The recharge sheet was opened because a purchase lacked coins: those sources end in "insufficient"
 * (voice_gift_insufficient, virtual_detail_gift_insufficient, store_purchase_insufficient).
 */
internal fun isBalanceNotEnoughReason(source: String?): Boolean = source?.endsWith("insufficient") == true

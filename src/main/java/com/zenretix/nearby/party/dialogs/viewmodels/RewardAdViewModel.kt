/*
 * Tracks whether a reward ad may be shown and which reward info has arrived, for the scene set at
 * construction. On creation it subscribes to EventBus and, unless today's limit flag is set,
 * requests the ad configuration with separate success and failure handlers. RewardHolder events
 * mark the manager ready and, for one placement, block further showing. onCleared empties the
 * manager's caches and unregisters.
 */
package com.zenretix.nearby.party.dialogs.viewmodels

import androidx.lifecycle.MutableLiveData
import app.ads.AdUtils
import app.ads.RewardAdManager
import app.chat.conversation.RewardHolder
import app.locationdialog.TipApi
import app.net.ApiHolder
import app.party2.AdMobConfCallback
import app.party2.RewardAdConfCoroutine
import app.party2.RewardAdFailureAction
import com.zenretix.nearby.party.entity.RewardInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewmodel.request.BaseViewModel

class RewardAdViewModel : BaseViewModel() {

    val rewardServiceLazy = lazy { ApiHolder.api.create(TipApi::class.java) }
    val adManager = RewardAdManager()
    val rewardAvailable = MutableLiveData(false)
    val rewardInfo = MutableLiveData<RewardInfo?>(null)

    var adListener: RewardAdManager.RewardAdListener? = null

    init {
        adManager.scene = "coins_store_video"
        EventBus.getDefault().register(this)
        // The config request is skipped when AdUtils reports the limit key as set for today.
        if (!AdUtils.getTodayBoolean("key_limit_reached_reward_ad")) {
            requestWithResult(
                block =  RewardAdConfCoroutine(this) ,
                resultBlock = AdMobConfCallback(this) ,
                onError = RewardAdFailureAction(this)
            )
        }
    }

    override fun onCleared() {
        adManager.pendingShow = null
        adManager.adCaches.clear()
        adManager.rewardListeners.clear()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardAdInfo(event: RewardHolder) {
        adManager.isReady = true
        // isReady is set before the null check, so an event without reward info still marks the
        // manager ready.
        val reward = event.rewardInfo ?: return
        if (reward.placement == "rv_voice_room_gold_store") {
            adManager.allowShow = false
            rewardInfo.postValue(reward)
        }

    }

}

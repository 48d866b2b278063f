package app.party.home

import app.files.AppLog
import com.zenretix.nearby.ad.AdConfig
import com.zenretix.nearby.ad.entity.AdMobConf
import com.zenretix.nearby.party.list.viewmodels.PartyMessageModel

class AdMobConfHandler(val model: PartyMessageModel) : (AdMobConf) -> Unit {
    override     fun invoke(conf: AdMobConf) {
        // When visibility is disabled, loading stops, and no ad is prefetched and no listener is
        // registered.
        if (!conf.enable_admob_visibility) {
            model.loadingLiveData.value = false
            return
        }

        AppLog.logMessage("rewardAd","party getRewardConf")
        // Only rewardedChatUnitId is taken from this config. RewardAdCallback builds the same
        // values for its later prefetches.
        model.conversationCache.prefetchAd(AdConfig(
            META_APP_ID = "YOUR_ADMOB_APP_ID",
            META_APP_OPEN_AD_ID = "YOUR_ADMOB_UNIT_ID_1",
            META_APP_INTERSTITIAL_ID = "YOUR_ADMOB_UNIT_ID_2",
            META_APP_REWARD_ID = "YOUR_ADMOB_UNIT_ID_3",
            META_APP_NATIVE_CHAT_ID = "YOUR_ADMOB_UNIT_ID_4",
            META_APP_INTER_DETAILS_INFO_ID = "YOUR_ADMOB_UNIT_ID_5",
            META_APP_INTER_ENTER_ID = "YOUR_ADMOB_UNIT_ID_6",
            META_APP_INTER_VISITOR_ID = "YOUR_ADMOB_UNIT_ID_7",
            META_APP_INTER_FLY_BACKGROUND_ID = "YOUR_ADMOB_UNIT_ID_8",
            META_APP_INTER_MESSAGE_SEND_ID = "YOUR_ADMOB_UNIT_ID_9",
            META_APP_INTER_SEARCH_BACK_ID = "YOUR_ADMOB_UNIT_ID_10",
            META_APP_POPUP_1_UNIT_ID = "YOUR_ADMOB_UNIT_ID_11",
            META_APP_POPUP_2_UNIT_ID = "YOUR_ADMOB_UNIT_ID_12",
            META_APP_INTER_LOGIN_EXIT_UNIT_ID = "YOUR_ADMOB_UNIT_ID_13",
            META_APP_INTER_MESSAGE_BACK_UNIT_ID = "YOUR_ADMOB_UNIT_ID_14",
            META_APP_BANNER_MESSAGE_GUARD_UNIT_ID = "YOUR_ADMOB_UNIT_ID_15",
            META_APP_BANNER_MESSAGE_STORY_UNIT_ID = "YOUR_ADMOB_UNIT_ID_16",
            META_APP_BANNER_MESSAGE_PRIVILEGE_UNIT_ID = "YOUR_ADMOB_UNIT_ID_17",
            META_APP_BANNER_MESSAGE_UNIPAY_UNIT_ID = "YOUR_ADMOB_UNIT_ID_18",
            META_APP_BANNER_HOME_TOTAL_ID = "YOUR_ADMOB_UNIT_ID_19",
            META_APP_NATIVE_MESSAGES_UNIT_ID = "YOUR_ADMOB_UNIT_ID_20",
            META_APP_NATIVE_RANK_UNIT_ID = "YOUR_ADMOB_UNIT_ID_21",
            META_APP_NATIVE_CHAT_COMPLETE_UNIT_ID = "YOUR_ADMOB_UNIT_ID_22",
            META_APP_NATIVE_CHAT_ROOM_UNIT_ID = "YOUR_ADMOB_UNIT_ID_23",
            META_APP_NATIVE_CHAT_ROOM_VISITOR_UNIT_ID = "YOUR_ADMOB_UNIT_ID_24"
        ).rewardedChatUnitId)

        // The callback is kept on the model and added to rewardListeners. Each call adds another
        // listener and removes none.
        val rewardAdCallback = RewardAdCallback(model)
        model.callback =rewardAdCallback
        model.conversationCache.rewardListeners.add(rewardAdCallback)

        // loadingLiveData ends true only on this enabled path. The disabled branch and
        // RewardConfErrorHandler set it false.
        model.loadingLiveData.value = true

    }


}

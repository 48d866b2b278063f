package app.party.home

import app.ads.RewardAdManager
import app.files.AppLog
import com.zenretix.nearby.ad.AdConfig
import com.zenretix.nearby.party.list.viewmodels.PartyMessageModel

 /**
  * AdMobConfHandler registers this as a reward listener. After each ad result it prefetches the
  * next rewarded chat ad.
  */
 class RewardAdCallback(val model: PartyMessageModel) : RewardAdManager.RewardAdListener {

      /**
       * The code is ignored, so every outcome, failures included, triggers another prefetch.
       */
      override    fun onAdResult(code: Int) {
            AppLog.logMessage("rewardAd","party onComplete")
                // Only rewardedChatUnitId is read from this AdConfig. AdMobConfHandler builds the
                // same values, and the two must stay in step or the prefetches will use different
                // units.
                model.conversationCache. prefetchAd(AdConfig(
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
        }

   /**
    * Shown and loaded events need no action here.
    */
   override fun onAdShown(message: String) {}

    override     fun onAdLoaded2(message: String) {

        }

}

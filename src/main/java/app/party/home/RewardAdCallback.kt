/*
 * Reward-ad listener that AdMobConfHandler puts on the model and in the conversation cache's
 * rewardListeners. After each ad result it logs and asks the cache to prefetch the rewarded-chat
 * ad unit again. Shown and loaded events get no reaction.
 */
package app.party.home

import app.ads.RewardAdManager
import app.files.AppLog
import com.zenretix.nearby.ad.AdConfig
import com.zenretix.nearby.party.list.viewmodels.PartyMessageModel

 class RewardAdCallback(val model: PartyMessageModel) : RewardAdManager.RewardAdListener {

      /**
       * The result code is never checked, so success and failure both lead to the same prefetch.
       */
      override    fun onAdResult(code: Int) {
            AppLog.logMessage("rewardAd","party onComplete")
                // The AdConfig is built with the same arguments as in AdMobConfHandler, and only
                // its rewardedChatUnitId is passed on.
                model.conversationCache. prefetchAd(AdConfig(
                    "YOUR_ADMOB_APP_ID",
                    "YOUR_ADMOB_UNIT_ID_1",
                    "YOUR_ADMOB_UNIT_ID_2",
                    "YOUR_ADMOB_UNIT_ID_3",
                    "YOUR_ADMOB_UNIT_ID_4",
                    "YOUR_ADMOB_UNIT_ID_5",
                    "YOUR_ADMOB_UNIT_ID_6",
                    "YOUR_ADMOB_UNIT_ID_7",
                    "YOUR_ADMOB_UNIT_ID_8",
                    "YOUR_ADMOB_UNIT_ID_9",
                    "YOUR_ADMOB_UNIT_ID_10",
                    "YOUR_ADMOB_UNIT_ID_11",
                    "YOUR_ADMOB_UNIT_ID_12",
                    "YOUR_ADMOB_UNIT_ID_13",
                    "YOUR_ADMOB_UNIT_ID_14",
                    "YOUR_ADMOB_UNIT_ID_15",
                    "YOUR_ADMOB_UNIT_ID_16",
                    "YOUR_ADMOB_UNIT_ID_17",
                    "YOUR_ADMOB_UNIT_ID_18",
                    "YOUR_ADMOB_UNIT_ID_19",
                    "YOUR_ADMOB_UNIT_ID_20",
                    "YOUR_ADMOB_UNIT_ID_21",
                    "YOUR_ADMOB_UNIT_ID_22",
                    "YOUR_ADMOB_UNIT_ID_23",
                    "YOUR_ADMOB_UNIT_ID_24"
                ).rewardedChatUnitId)
        }

   /**
    * A shown ad triggers nothing here.
    */
   override fun onAdShown(message: String) {}

    /**
     * A loaded ad triggers nothing here either.
     */
    override     fun onAdLoaded2(message: String) {

        }

}

/*
 * Reports each paid event of a rewarded ad as an ad_revenue analytics event with the value in
 * micros, the currency, the ad's own unit id and a scene label read from the manager at that
 * moment.
 */
package app.ads

import analyse.EventBuilder
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.zenretix.nearby.ad.AdConfig

/**
 * 广告收益回调
 *
 */
class RewardPaidListener(val ad: RewardedAd,val adUnitId: String,
                    val manager: RewardAdManager) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // 获取收益金额（单位：微元）
        val revenueInMicros     = adValue.valueMicros
        val currencyCode   = adValue.currencyCode

        // 具体广告单元ID
        val adUnitId = ad.adUnitId

        EventBuilder("ad_revenue").putString("ad_type", "video").apply {
            putLong(revenueInMicros,"revenue")
            putString("currency", currencyCode)
            putString("ad_unit", adUnitId)
            // 场景
            val finalPlacement = when(this@RewardPaidListener.adUnitId){
                AdConfig().rewardedChatUpUnitId -> {
                    // For the chat-up unit the label is placementName, or the manager's scene when
                    // it is empty; every other unit uses the scene.
                    manager.placementName.takeIf { it.isNotEmpty() }?:manager.scene
                }

                else -> manager.scene
            }
            putString("scene",finalPlacement)
        }.track()
    }
}

/*
 * Sends an "ad_revenue" analytics event with ad_type "int" when an interstitial reports paid
 * revenue. The revenue is sent in micros, together with the currency, the ad's unit ID and the
 * scene given at construction.
 */
package app.ads

import analyse.EventBuilder
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import analytics.Strings

class InterstitialPaidListener(
    private val interstitialAd: InterstitialAd,
    private val scene: String
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // 1. 获取核心收益数据
        val revenueMicros = adValue.valueMicros  // 单位: 货币的百万分之一
        val currencyCode = adValue.currencyCode
        // 2. 构建收益事件
        val b = EventBuilder("ad_revenue").putString("ad_type", "int")
        // 设置事件参数
        b.putLong(revenueMicros, "revenue")
        b.putString("currency", currencyCode)
        // The unit comes from the interstitial itself, not from a value passed in.
        Strings.emitPairs(b, "ad_unit",interstitialAd.adUnitId,"scene",scene)
    }
}

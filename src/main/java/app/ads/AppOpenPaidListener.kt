/*
 * Sends an "ad_revenue" analytics event for a paid app-open or interstitial impression. ad_type is
 * "app_open" when scene is null or empty, otherwise "int". The unit and finalScene are attached
 * through Strings.emitPairs.
 */
package app.ads

import analyse.EventBuilder
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import analytics.Strings

class AppOpenPaidListener(
    private val scene: String,
    private val adUnit: String,
    private val finalScene: String
) :
    OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // 1. 获取核心收益数据
        val revenueMicros = adValue.valueMicros  // 单位: 货币的百万分之一
        val currencyCode = adValue.currencyCode

        // 2. 构建收益事件
        val b: EventBuilder = EventBuilder("ad_revenue")

        // 设置事件参数
        b.putString("ad_type", if ((scene.isNullOrEmpty())) "app_open" else "int")
        // The raw micro-unit Long is sent as is, with no conversion to whole currency.
        b.putLong(revenueMicros, "revenue")
        b.putString("currency", currencyCode)
        Strings.emitPairs(b, "ad_unit",adUnit,"scene",finalScene)
    }
}

package app.ads

import analyse.EventBuilder
import analytics.Strings
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.zenretix.nearby.ad.ui.BannerAdView

/** Reports a banner's revenue under the shared banner unit and the scene the banner was built for. */
class BannerPaidListener(private val scene: String?) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        val b = EventBuilder("ad_revenue").putString("ad_type", "banner")
        b.putLong(adValue.valueMicros, "revenue")
        b.putString("currency", adValue.currencyCode)
        Strings.emitPairs(b, "ad_unit", BannerAdView.bannerUnitId, "scene", scene)
    }
}

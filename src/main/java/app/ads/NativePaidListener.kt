package app.ads

import analyse.EventBuilder
import analytics.Strings
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/** Reports a native ad's revenue under the manager's unit and scene, like the other ad kinds' paid listeners. */
class NativePaidListener(private val manager: NativeAdManager) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        val b = EventBuilder("ad_revenue").putString("ad_type", "native_ad")
        b.putLong(adValue.valueMicros, "revenue")
        b.putString("currency", adValue.currencyCode)
        Strings.emitPairs(b, "ad_unit", manager.config, "scene", manager.scene)
    }
}

/*
 * Reports a banner ad's lifecycle from the Google Mobile Ads listener callbacks. Load success and
 * failure set the owning BannerAdView's loaded flag and are logged. Clicks, load errors,
 * impressions and load success each build an "advertising" event tagged with ad type banner, the
 * shared banner unit id and the scene passed in, which may be null.
 */
package app.ads.reward

import analyse.EventBuilder
import app.files.AppLog
import analytics.Strings
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.zenretix.nearby.ad.ui.BannerAdView

class BannerAdListener(private val bannerView: BannerAdView, private val scene: String?) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        EventBuilder("advertising").putString("action", "ad_click").apply {
             putString("ad_type", "banner")
             putString("ad_unit", BannerAdView.bannerUnitId)
             putString("scene", scene)
        }.track()
    }

    override fun onAdClosed() {
        super.onAdClosed()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        AppLog.logValue("load banner fail:${error.message}", "BannerAdView")
        // Clearing the flag here and setting it in onAdLoaded keeps it matching the latest load
        // result.
        bannerView.loaded = false
        EventBuilder("advertising").putString("action", "ad_load_error").apply {
             putString("ad_type", "banner")
             putString("scene", scene)
             putString("ad_unit", BannerAdView.bannerUnitId)
             // putInt takes the value before the key, the reverse of the putString calls around
             // it.
             putInt(error.code, "ad_load_error_code")
             putString("ad_load_error_message", error.message)
        }.track()
    }

    override fun onAdImpression() {
        super.onAdImpression()
        EventBuilder("advertising").putString("action", "ad_show").apply {
             putString("ad_type", "banner")
             putString("ad_unit", BannerAdView.bannerUnitId)
             putString("scene", scene)
        }.track()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        bannerView.loaded = true
        AppLog.logValue("banner广告加载成功, scene: $scene", "BannerAdView")
        val event = EventBuilder("advertising")
        event.putString("action", "ad_load_success")
        event.putString("ad_type", "banner")
        // Unlike the other callbacks, this event is not tracked here; its unit and scene pairs are
        // handed to Strings.emitPairs instead.
        Strings.emitPairs(event, "ad_unit", BannerAdView.bannerUnitId, "scene", scene)
    }

    override fun onAdOpened() {
        super.onAdOpened()
    }
}

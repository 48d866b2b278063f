/*
 * Reset callback that logs, then destroys the native ad held by the view, if any.
 */
package app.home.compose

import app.files.AppLog
import com.zenretix.nearby.ad.ui.NimiNativeAdView

object NativeAdReleaser : (NimiNativeAdView) -> Unit {
    override fun invoke(ad: NimiNativeAdView) {
        AppLog.logDebug("NativeAdManager", "onReset")
        ad.nativeAd?.destroy()
    }
}

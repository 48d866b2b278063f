package app.home

import app.files.AppLog
import com.zenretix.nearby.ad.ui.NimiNativeAdView

// Destroys the native ad held by a reset ad view.
object NativeAdViewDisposer : (NimiNativeAdView) -> Unit {
    override
    fun invoke(view: NimiNativeAdView) {
        AppLog.logMessage("NativeAdManager", "onReset")
        // A reset view with no ad is left untouched.
        view.nativeAd?.also {
            it.destroy()
        }
    }
}

/*
 * Asks the view model's ad manager to show an ad in the view, but only when the view holds none
 * yet.
 */
package app.home.compose

import com.zenretix.nearby.ad.ui.NimiNativeAdView
import com.zenretix.nearby.app.home.viewmodels.HomeViewModel

class NativeAdLoader(private val vm: HomeViewModel?) : (NimiNativeAdView) -> Unit {
    override fun invoke(ad: NimiNativeAdView) {
        if (ad.nativeAd == null) {
            vm?.nativeAdManager?.showNativeAd(ad)
        }
    }
}

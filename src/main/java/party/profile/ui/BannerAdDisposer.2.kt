/*
 * Releases a banner ad view by calling its destroyAd when AndroidView discards it.
 */
package party.profile.ui

import com.zenretix.nearby.ad.ui.BannerAdView

internal object BannerAdDisposer : Function1<BannerAdView, Unit> {
    override fun invoke(adView: BannerAdView) {
        adView.destroyAd()
    }
}

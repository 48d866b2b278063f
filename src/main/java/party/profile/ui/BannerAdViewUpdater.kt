/*
 * Singleton function object that calls loadBanner(6) on any BannerAdView it receives.
 */
package party.profile.ui

import com.zenretix.nearby.ad.ui.BannerAdView

object BannerAdViewUpdater : (BannerAdView) -> Unit {
    override fun invoke(v: BannerAdView) {
        v.loadBanner(6)
    }
}

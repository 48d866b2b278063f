/*
 * Function object that destroys a banner ad view's ad when called.
 */
package party.profile.ui

import com.zenretix.nearby.ad.ui.BannerAdView

object BannerAdDisposer : (BannerAdView) -> Unit {
    override fun invoke(view: BannerAdView) {
        view.destroyAd()
    }
}

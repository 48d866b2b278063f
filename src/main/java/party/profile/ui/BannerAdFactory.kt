/*
 * Function object that creates a new banner ad view for the given context.
 */
package party.profile.ui

import android.content.Context
import com.zenretix.nearby.ad.ui.BannerAdView

object BannerAdFactory : (Context) -> BannerAdView {
    override fun invoke(context: Context): BannerAdView = BannerAdView(context)
}

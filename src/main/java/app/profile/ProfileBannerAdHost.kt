/*
 * Factory function that builds a new banner ad view for the given context.
 */
package app.profile

import android.content.Context
import com.zenretix.nearby.ad.ui.BannerAdView

class ProfileBannerAdHost : (Context) -> BannerAdView {
    override fun invoke(context: Context): BannerAdView {
        return BannerAdView(context)
    }
}

/*
 * Creates a new banner ad view from the given context, serving as AndroidView's factory for the
 * explore banner.
 */
package party.profile.ui

import android.content.Context
import com.zenretix.nearby.ad.ui.BannerAdView

internal object BannerAdFactory : Function1<Context, BannerAdView> {
    override fun invoke(ctx: Context): BannerAdView {
        return BannerAdView(ctx)
    }
}

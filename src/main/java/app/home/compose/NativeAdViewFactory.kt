/*
 * Factory that creates a native ad view for the given context, passing true to its constructor.
 */
package app.home.compose

import android.content.Context
import com.zenretix.nearby.ad.ui.NimiNativeAdView

object NativeAdViewFactory : (Context) -> NimiNativeAdView {
    override fun invoke(context: Context): NimiNativeAdView {
        return NimiNativeAdView(context, true)
    }
}

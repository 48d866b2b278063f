package app.home

import android.content.Context
import com.zenretix.nearby.ad.ui.NimiNativeAdView

// Creates the view that hosts a native ad.
object NativeAdViewFactory : (Context) -> NimiNativeAdView {
    override
    /**
     * Each call builds a fresh view; the ad is attached later by DetailCardContent's update block.
     */
    fun invoke(context: Context) =
        NimiNativeAdView(context, false)
}

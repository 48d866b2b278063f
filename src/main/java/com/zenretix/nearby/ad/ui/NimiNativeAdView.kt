/*
 * Inflates one of two ad layouts into itself, picked by nearbyLayout, and exposes the NativeAdView
 * inside it; nativeAd is a holder this class never reads.
 */
package com.zenretix.nearby.ad.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.zenretix.app.R

@SuppressLint("InflateParams")
class NimiNativeAdView(
    context: Context,
    val nearbyLayout: Boolean
) : FrameLayout(context) {

    var nativeAd: NativeAd? = null

    val nativeAdView = View.inflate(context, layoutId, this).findViewById<NativeAdView>(R.id.native_ad_view)

    /**
     * Has no backing field, so nativeAdView's earlier initializer already sees nearbyLayout here.
     */
    private val layoutId: Int
        get() = if (nearbyLayout) R.layout.view_native_ad_nearby else R.layout.view_native_ad_card
}

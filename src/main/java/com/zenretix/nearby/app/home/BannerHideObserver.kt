/*
 * Hides and destroys a banner ad on resume whenever the ad helper says the banner should be
 * hidden. The banner is held in a Ref box, so clearing it here also clears it for any other code
 * that holds the same box.
 */
package com.zenretix.nearby.app.home

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import ads.AdHelper
import com.zenretix.nearby.ad.ui.BannerAdView
import kotlin.jvm.internal.Ref

internal class BannerHideObserver(
    private val bannerRef: Ref.ObjectRef<BannerAdView?>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                if (AdHelper.shouldHideBanner()) {
                    // Once element is null, later resumes skip these steps through the safe calls,
                    // so the same banner is not destroyed twice.
                    bannerRef.element?.visibility = View.GONE
                    bannerRef.element?.destroy()
                    bannerRef.element = null
                }
            }

            else -> {}
        }
    }
}

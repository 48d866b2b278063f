/*
 * Once the lifecycle resumes while VIP is enabled, hides and destroys the banner in the shared box
 * and clears the box, so later resumes find null and do nothing.
 */
package app.home

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.login2.UserSession
import com.zenretix.nearby.ad.ui.BannerAdView
import kotlin.jvm.internal.Ref

class BannerAdObserver(private val bannerRef: Ref.ObjectRef<BannerAdView?>) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME && UserSession.isVipEnabled()) {
            bannerRef.element?.visibility = View.GONE
            bannerRef.element?.destroyAd()
            bannerRef.element = null
        }
    }
}

/*
 * On every resume, asks the view model to refresh the user. When ads are disabled, it also hides
 * and destroys the banner.
 */
package com.zenretix.nearby.app.profile

import app.ads.AdModel
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zenretix.nearby.ad.ui.BannerAdView
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import kotlin.jvm.internal.Ref

internal class ProfileObserver(
    val viewModel: ProfileViewModel?,
    val bannerRef: Ref.ObjectRef<BannerAdView?>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel?.refreshUser()
            if (!AdModel.isAdEnabled()) {
                bannerRef.element?.visibility = View.GONE
                bannerRef.element?.destroyAd()
                // Clearing the shared ref turns the safe calls above into no-ops on later resumes,
                // and any holder of the same ref also sees that the banner is gone.
                bannerRef.element = null
            }
        }
    }
}

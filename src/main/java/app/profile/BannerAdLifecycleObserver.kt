/*
 * Lifecycle observer that reloads the user through the view model on every resume. When the
 * session reports VIP enabled, it also hides and destroys the banner held in the shared reference.
 */
package app.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zenretix.nearby.ad.ui.BannerAdView
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import kotlin.jvm.internal.Ref
import app.login2.UserSession
import android.view.View

class BannerAdLifecycleObserver(
    private val viewModel: ProfileViewModel?,
    private val bannerRef: Ref.ObjectRef<BannerAdView?>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel?.refreshUser()
            if (UserSession.isVipEnabled()) {
                bannerRef.element?.visibility = View.GONE
                bannerRef.element?.destroyAd()
                // Nulling the shared reference makes later resumes skip the hide and destroy
                // calls.
                bannerRef.element = null
            }
        }
    }
}

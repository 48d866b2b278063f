/*
 * Observes a lifecycle and, on each resume, asks the notification model to fetch notifications for
 * one id. For VIP users it then hides the shared banner ad view, destroys it and clears the
 * reference.
 */
package party.profile.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.login2.UserSession
import com.zenretix.nearby.ad.ui.BannerAdView
import com.zenretix.nearby.party.profile.viewmodels.PartyNotificationModel
import kotlin.jvm.internal.Ref

class BannerAdLifecycleObserver(
    private val model: PartyNotificationModel?,
    private val notificationId: Int,
    private val adViewRef: Ref.ObjectRef<BannerAdView>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event === Lifecycle.Event.ON_RESUME) {
            model?.fetchNotifications(notificationId, true)
            if (UserSession.isVipEnabled()) {
                adViewRef.element?.setVisibility(View.GONE)
                adViewRef.element?.destroyAd()
                // Nulling the shared ref makes later resumes skip the ad calls.
                adViewRef.element = null
            }
        }
    }
}

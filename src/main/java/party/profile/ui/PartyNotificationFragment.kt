/*
 * Dialog fragment for the notification ad. Each time its view is created it logs an ad impression
 * event. It then returns a Compose view that shows the notification ad bound to the notification
 * model and closes the dialog through a dismiss callback.
 */
package party.profile.ui

import androidx.compose.ui.platform.ViewCompositionStrategy
import analyse.EventBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import app.ads.RewardAdController
import app.ui.common.BaseDialogFragment
import com.zenretix.nearby.party.profile.viewmodels.PartyNotificationModel

class PartyNotificationFragment : BaseDialogFragment() {
    /**
     * Activity-scoped, so this dialog shares the model with its host activity.
     */
    private val notificationModel: PartyNotificationModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        EventBuilder("advertising").apply {
            putString("action", "impr_play")
            putString("ad_type", "video")
            putString("scene", "notification_ad")
            putInt(RewardAdController.chatCardClickLimit, "limit")
            track()
        }
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view detaches from the window, releasing the
            // effects it holds.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                PartyNotificationAd(notificationModel, DismissDialogAction(this@PartyNotificationFragment))
            }
        }
    }
}

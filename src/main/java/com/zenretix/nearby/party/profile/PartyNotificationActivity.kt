/*
 * Shows the notification list in Compose and reacts when the view model emits a user. While the
 * screen is resumed, it marks the selected notification read, if one is set. It then opens either
 * the nearby detail fragment or the party user page with that user. Back presses wait for the
 * current page to be marked read before closing.
 */
package com.zenretix.nearby.party.profile

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import com.didi.drouter.annotation.Router
import com.zenretix.nearby.party.profile.viewmodels.PartyNotificationModel
import app.home.NearbyUserDetailFragment
import app.camera.FlowObserver
import app.route.RouteUri
import party.profile.ui.PartyNotificationScreen

/** 通知列表 */
@Router(host = ".*", path = "/party/notification", scheme = ".*")
class PartyNotificationActivity : Hilt_PartyNotificationActivity() {

    private val viewModel: PartyNotificationModel by viewModels()

    override fun onBackPressed() {
        // super.onBackPressed runs only inside the callback, so the screen closes after
        // markAllRead reports back.
        viewModel.markAllRead(viewModel.currentPage) { super.onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FlowObserver.observe(this, viewModel.userLive) {
            // Emissions arriving while not resumed are dropped, so no navigation starts from the
            // background.
            if (this.lifecycle.currentState == Lifecycle.State.RESUMED) {
                val notificationInfo = viewModel.notificationInfo
                if (notificationInfo != null) {
                    viewModel.markRead(notificationInfo.id.toString())
                }
                // Type 1 opens the detail fragment with a one-item list; any other type routes to
                // /party/user with the user and source extras.
                if (viewModel.notificationInfo?.notify_type == 1) {
                    NearbyUserDetailFragment.DetailNavigator.openDetail(this, listOf(it), it, "notification")
                } else {
                    RouteUri.buildUri("/party/user")
                        .putExtra("info", it)
                        .putExtra("source", "notification")
                        .start()
                }
            }
        }

        setContent {
            PartyNotificationScreen(viewModel)
        }
    }
}

/*
 * Handles bottom tab selection only; the reselect, unselect and click callbacks do nothing.
 */
package app.home

import app.chat2.ChatDefaults
import app.executor.AppExecutors
import app.login2.UserSession
import com.zenretix.nearby.app.components.tab.NaviTab
import com.zenretix.nearby.app.components.tab.NaviTabView
import nearby.location.LocationHelper
import org.greenrobot.eventbus.EventBus

class NaviTabListener(val controller: HomeTabNavigator) : NaviTabView.TabStatusListener {
    override fun onTabReselected(tab: NaviTab) {
    }
    override fun onTabUnselected(tab: NaviTab) {
    }
    override fun onTabClicked(tab: NaviTab) {
    }
    override fun onTabSelected(tab: NaviTab) {
        controller.currentPage = tab.pageName
        // Selecting any tab other than "im" posts a ChatDefaults event.
        if ("im" != tab.pageName) EventBus.getDefault().post(ChatDefaults())
        // The wall clock is divided by 1000 so both sides are in seconds; a last report older than
        // REPORT_INTERVAL_SECONDS restarts location updates.
        if ((System.currentTimeMillis() / 1000) - LocationHelper.lastReportTime > LocationHelper.REPORT_INTERVAL_SECONDS
        ) {
            LocationHelper.startLocationUpdates()
        }

        if ("me" == tab.pageName && UserSession.userInfo.avatar_review_status == 2) {
            // The profile-tab event goes out 500 ms later, only for "me" when avatar_review_status
            // is 2.
            AppExecutors.runDelayed({ EventBus.getDefault().post(ClickProfileTabEvent()) }, 500L)
        }
    }

}

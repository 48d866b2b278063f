package app.home

import app.chat2.ChatDefaults
import app.chat2.ChatFragment
import app.executor.AppExecutors
import app.login2.UserSession
import com.zenretix.nearby.app.components.tab.NaviTab
import com.zenretix.nearby.app.components.tab.NaviTabView
import nearby.location.LocationHelper

class NaviTabListener(val controller: ChatFragment) : NaviTabView.TabStatusListener {
    override fun onTabReselected(tab: NaviTab) {
    }
    override fun onTabUnselected(tab: NaviTab) {
    }
    override fun onTabClicked(tab: NaviTab) {
    }
    override fun onTabSelected(tab: NaviTab) {
        controller.pageName = tab.page_name
        if ("im" != tab.page_name) uz.c_2.b().e(ChatDefaults())
        // Both sides are in seconds. With a last report at 1000, an interval of 300 and now at
        // 1400, 400 > 300 restarts updates.
        if ((System.currentTimeMillis() / 1000) - LocationHelper.getLastReportTime() > LocationHelper.getReportIntervalSeconds()
        ) {
            LocationHelper.startLocationUpdates()
        }

        if ("me" == tab.page_name && UserSession.userInfo.avatar_review_status == 2) {
            // The avatar task runs only on the "me" tab, and only after a 500 ms delay.
            AppExecutors.runDelayed(AvatarReviewTask(), 500L)
        }
    }

}

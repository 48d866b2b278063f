/*
 * On activity resume, restarts location updates when the user is logged in, has permission, and
 * LocationHelper's last report attempt is older than REPORT_INTERVAL_SECONDS.
 */
package nearby.location

import android.app.Activity
import app.login2.UserSession
import com.blankj.utilcode.util.Utils

class ResumeLocationRefresher : Utils.ActivityLifecycleCallbacks() {
    override fun onActivityCreated(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        if (!UserSession.isLoggedIn2()) return
        if (!LocationHelper.hasLocationPermission()) return
        val nowS = System.currentTimeMillis() / 1000
        // The comparison is strictly greater, so a resume exactly 60 seconds after the last report
        // does not restart updates.
        if (nowS - LocationHelper.lastReportTime > LocationHelper.REPORT_INTERVAL_SECONDS) {
            LocationHelper.startLocationUpdates()
        }
    }
}

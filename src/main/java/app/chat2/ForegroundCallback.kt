/*
 * Each time an activity resumes, runs an ImReconnectTask on AppExecutors, but only while
 * UserSession.isLoggedIn2() returns true.
 */
package app.chat2

import android.app.Activity
import com.blankj.utilcode.util.Utils
import app.login2.UserSession
import app.executor.AppExecutors

class ForegroundCallback : Utils.ActivityLifecycleCallbacks() {
    override fun onActivityResumed(activity: Activity) {
        if (UserSession.isLoggedIn2()) {
            AppExecutors.execute(ImReconnectTask())
        }
    }
}

package app.chat2

import android.app.Activity
import app.util.ActivityLifecycleHelper
import app.login2.UserSession
import app.executor.AppExecutors

class ForegroundCallback : ActivityLifecycleHelper.ActivityCallback() {
    /**
     * Every resumed activity of a logged-in user queues a reconnect task.
     */
    override fun onActivityResumed(activity: Activity) {
        if (UserSession.isLoggedIn2()) {
            AppExecutors.execute(ImReconnectTask())
        }
    }
}

package nearby.location

import android.app.Activity
import lifecycle.ActivityLifecycle

/**
 * Both callbacks are empty, so foreground and background changes trigger nothing.
 */
class BackgroundWatcher : ActivityLifecycle.BackgroundListener {
    override fun onForeground(activity: Activity) {}
    override fun onBackground() {}
}

/*
 * Implements the app-status listener with empty foreground and background handlers, so neither
 * event does anything.
 */
package nearby.location

import android.app.Activity
import com.blankj.utilcode.util.Utils

class BackgroundWatcher : Utils.OnAppStatusChangedListener {
    override fun onForeground(activity: Activity) {}
    override fun onBackground(activity: Activity) {}
}

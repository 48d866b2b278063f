/*
 * Holds process-wide app status written by lifecycle code. It also looks up the main activity
 * through a weak reference, and the top activity if that is a BaseActivity.
 */
package app.di

import com.blankj.utilcode.util.ActivityUtils
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.compat.BaseActivity
import java.lang.ref.WeakReference

object AppState {
  @JvmField
  var lastResumedFromBackground = false

  @JvmField
  var lastResumeTime: Long = 0

  @JvmField
  var isForeground = false

  @JvmField
  var mainActivityRef: WeakReference<MainActivity>? = null

  @JvmStatic
  fun getMainActivity(): MainActivity? {
    // Returns null when no reference was set or its activity has been collected.
    var activityRef = mainActivityRef
    if (activityRef != null) {
      return activityRef.get()
    }
    return null
  }

  @JvmStatic
  fun getCurrentBaseActivity(): BaseActivity? {
      var activity = ActivityUtils.getTopActivity()
      // Any other type of top activity, or none at all, yields null.
      if (activity is BaseActivity) {
        return activity
      }
      return null
    }
}

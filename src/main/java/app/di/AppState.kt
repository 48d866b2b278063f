package app.di

import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.compat.BaseActivity
import lifecycle.ActivityManager2
import java.lang.ref.WeakReference

object AppState {
  var lastResumedFromBackground = false

  var lastResumeTime: Long = 0

  var isForeground = false

  /**
   * Held weakly so this object does not keep the activity alive.
   */
  var mainActivityRef: WeakReference<MainActivity>? = null

  /**
   * Returns null when no reference is set or the activity was collected.
   */
  fun getMainActivity(): MainActivity? {
    var activityRef = mainActivityRef
    if (activityRef != null) {
      return activityRef.get()
    }
    return null
  }

  /**
   * Null whenever the current activity is not a BaseActivity.
   */
  val currentBaseActivity: BaseActivity?
    get() {
      var activity = ActivityManager2.currentActivity()
      if (activity is BaseActivity) {
        val baseActivity = activity as BaseActivity
        return baseActivity
      }
      return null
    }
}

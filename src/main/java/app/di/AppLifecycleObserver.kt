/*
 * Emits the app start event when the app comes to the foreground and the app end event when it
 * goes to the background, and keeps AppState's foreground flag, resume time and first-resume flag
 * up to date.
 */
package app.di

import analyse.EventBuilder
import analytics.Strings
import android.app.Activity
import app.ntp.TimeUtils
import com.blankj.utilcode.util.Utils

class AppLifecycleObserver : Utils.OnAppStatusChangedListener {
  override fun onForeground(activity: Activity) {
    val source: String
    val label = activity.getIntent().getStringExtra("lit_label")
    // A non-empty lit_label marks the launch as a server push and takes priority over fromSource;
    // a missing fromSource becomes an empty string.
    if (label != null && label.isNotEmpty()) {
      source = "server_push"
    } else {
      source = activity.getIntent().getStringExtra("fromSource") ?: ""
    }
    val builder = EventBuilder("nimi_app_start")
    // Reports false only on the first foreground after the flag starts false; every later event
    // reports true.
    builder.putBoolean("resume_from_background", AppState.lastResumedFromBackground)
    Strings.emitPairs(builder, "source", source, "label", label)
    if (!AppState.lastResumedFromBackground) {
      AppState.lastResumedFromBackground = true
    }
    AppState.lastResumeTime = TimeUtils.now()
    AppState.isForeground = true
  }

  override fun onBackground(activity: Activity) {
    AppState.isForeground = false
    val builder = EventBuilder("nimi_app_end")
    // For example, a resume at 1000 and a background at 6000 give 5000, in TimeUtils.now() units.
    val participateInterval = TimeUtils.now() - AppState.lastResumeTime
    builder.putLong(participateInterval, "participate_interval")
    builder.track()
  }
}

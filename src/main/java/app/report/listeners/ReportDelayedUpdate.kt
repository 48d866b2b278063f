/*
 * Waits one millisecond, then scrolls the report activity's scroll view to the bottom on the main
 * thread.
 */
package app.report.listeners

import android.view.View
import com.zenretix.nearby.app.report.ReportActivity
import app.net.withMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.ReportDelayedUpdate(activity: ReportActivity) {
    delay(1)
    withMain({
        activity.binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }, this)
}

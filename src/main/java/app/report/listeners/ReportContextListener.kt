package app.report.listeners

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.zenretix.nearby.app.report.Hilt_ReportActivity

/** Injects the report activity once its context becomes available. */
class ReportContextListener(private val activity: Hilt_ReportActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) = activity.inject()
}

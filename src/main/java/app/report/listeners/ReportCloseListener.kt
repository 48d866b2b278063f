/*
 * Click listener that finishes the report activity, whichever view was clicked.
 */
package app.report.listeners

import android.view.View
import com.zenretix.nearby.app.report.ReportActivity

class ReportCloseListener(
    private val activity: ReportActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}

/*
 * Error handler that hides the report activity's loading state and shows the error message as a
 * toast when one exists.
 */
package app.report.listeners

import com.zenretix.nearby.app.report.ReportActivity
import com.zenretix.nearby.network.LitNetError
import app.camera.showToast

class ReportErrorCallback(
    private val activity: ReportActivity
) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        activity.hideLoading()
        error.message?.showToast()
    }
}

/*
 * Error callback, shared through one instance, that turns request failures into a toast.
 */
package app.home.async

import app.camera.showToast
import com.zenretix.nearby.network.LitNetError

/**
 * 请求出错时提示错误信息
 */
class ReportErrorHandler : (LitNetError) -> Unit {
    companion object {
        val instance: ReportErrorHandler = ReportErrorHandler()
    }

    override fun invoke(e: LitNetError) {
        // Cancelled-job errors stay silent; a null message also shows nothing, because the let
        // body is skipped.
        if (e.message?.contains("Job was cancelled") != true) {
            e.message?.let { showToast(it) }
        }
    }
}

/*
 * Logs a failed FCM token upload's network error message under the HomeViewModel tag.
 */
package app.home.async

import com.zenretix.nearby.network.LitNetError
import app.analytics.ErrorLogger

object ReportFcmTokenErrorLogger : (LitNetError) -> Unit {

    override fun invoke(error: LitNetError) {
        ErrorLogger.log("reportFcmToken error, msg:", error.message, "HomeViewModel")
    }
}

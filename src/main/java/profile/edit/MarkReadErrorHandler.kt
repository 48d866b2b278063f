/*
 * Only logs a failed acknowledgement with its error message; nothing is marked read locally.
 */
package profile.edit

import app.analytics.ErrorLogger
import com.zenretix.nearby.network.LitNetError

object MarkReadErrorHandler : (LitNetError) -> Unit {
    override operator fun invoke(error: LitNetError) {
        ErrorLogger.log("markRead error: ", error.message, "PartyNotificationModel")
    }
}

package profile.edit

import logging.ErrorLogger
import com.zenretix.nearby.network.LitNetError

object MarkReadErrorHandler : (LitNetError) -> Unit {
    /**
     * Failure is only logged; the read flag stays unchanged.
     */
    override operator fun invoke(error: LitNetError) {
        ErrorLogger.logError("markRead error: ", error.message, "PartyNotificationModel")
    }
}

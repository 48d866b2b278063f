/*
 * Only logs a failed profile fetch with its error message; no model state changes.
 */
package profile.edit

import app.analytics.ErrorLogger
import com.zenretix.nearby.network.LitNetError

object GetOtherUserInfoErrorHandler : (LitNetError) -> Unit {
    override operator fun invoke(error: LitNetError) {
        ErrorLogger.log("getOtherUserInfo error: ", error.message, "PartyNotificationModel")
    }
}

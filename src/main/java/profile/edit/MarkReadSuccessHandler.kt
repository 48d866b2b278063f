/*
 * Once the server acknowledges a notification, marks the model's current notificationInfo read, if
 * there is one, and logs the id.
 */
package profile.edit

import app.files.AppLog
import com.zenretix.nearby.party.profile.viewmodels.PartyNotificationModel

class MarkReadSuccessHandler(
    private val model: PartyNotificationModel,
    private val notificationId: String
) : () -> Unit {
    override operator fun invoke() {
        with(model) {
            notificationInfo?.markRead()
        }
        AppLog.logMessage("PartyNotificationModel", "markRead success: $notificationId")
    }
}

/*
 * Success callback for setting the room password. It notifies the SetAdminCallback, then logs the
 * room id under the AdminsViewModel tag.
 */
package app.party2

import app.files.AppLog
import app.party3.ChatManager

class SetPasswordSuccessHandler(
    callback: SetAdminCallback,
    private val session: ChatManager,
    password: String
) : Function0<Unit> {
    private val callback: SetAdminCallback = callback

    override fun invoke() {
        callback.onSuccess()
        AppLog.logMessage("AdminsViewModel", "setPassword success, roomId: ${session.room.id}")
    }
}

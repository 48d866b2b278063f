/*
 * After the room password is deleted, notifies the callback first and then logs success with the
 * room id.
 */
package app.party2

import app.files.AppLog
import app.party3.ChatManager
import app.party3.UnsetRoomPasswordCallback

class UnsetPasswordSuccessAction(private val callback: UnsetRoomPasswordCallback, private val session: ChatManager) : () -> Unit {
    override fun invoke() {
        callback.onSuccess()
        AppLog.logMessage("AdminsViewModel", "unsetPassword success, roomId: ${session.room.id}")
    }
}

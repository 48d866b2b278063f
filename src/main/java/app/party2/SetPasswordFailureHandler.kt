/*
 * Failure callback for setting the room password. It hands the error to the SetAdminCallback
 * first, then logs the room id and error message under the AdminsViewModel tag.
 */
package app.party2

import com.zenretix.nearby.network.LitNetError
import app.files.AppLog
import app.party3.ChatManager

class SetPasswordFailureHandler(
    callback: SetAdminCallback,
    private val session: ChatManager,
    password: String
) : Function1<LitNetError, Unit> {
    private val callback: SetAdminCallback = callback

    override fun invoke(error: LitNetError) {
        callback.onError(error)
        AppLog.logMessage("AdminsViewModel", "setPassword fail, roomId: ${session.room.id}, message: ${error.message}")
    }
}

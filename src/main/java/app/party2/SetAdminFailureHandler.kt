/*
 * Failure callback for setting an admin. It first forwards the network error to the
 * SetAdminCallback, then logs the room id, the user's virtual_id and the error message under the
 * AdminsViewModel tag.
 */
package app.party2

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.network.LitNetError
import app.files.AppLog
import app.party3.ChatManager

class SetAdminFailureHandler(
    private val user: UserInfo,
    private val session: ChatManager,
    callback: SetAdminCallback
) : Function1<LitNetError, Unit> {
    private val callback: SetAdminCallback = callback

    override fun invoke(error: LitNetError) {
        callback.onError(error)
        AppLog.logMessage("AdminsViewModel", "setAdmin fail, roomId: ${session.room.id}, userId: ${user.virtual_id}, message: ${error.message}")
    }
}

/*
 * Handles a failed admin removal. The callback gets the error first, then the room id, user
 * virtual id and error message are logged under the AdminsViewModel tag.
 */
package app.party2

import app.admin.ui.RemoveAdminCallback
import app.files.AppLog
import app.party3.ChatManager
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.network.LitNetError

class UnsetAdminFailureAction(private val userInfo: UserInfo, private val session: ChatManager, private val callback: RemoveAdminCallback) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        callback.onError(error)
        val roomId = session.room.id
        val userId = userInfo.virtual_id
        val message = error.message
        AppLog.logMessage("AdminsViewModel", "unsetAdmin fail, roomId: $roomId, userId: $userId, message: $message")
    }
}

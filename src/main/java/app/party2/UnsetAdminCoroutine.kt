/*
 * Asks the server to remove the given user as admin of the session's current room, identified by
 * the user's virtual id.
 */
package app.party2

import com.zenretix.nearby.network.IResult

import app.party3.ChatManager
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel

class UnsetAdminCoroutine(private val viewModel: AdminsViewModel, private val session: ChatManager, private val userInfo: UserInfo) {
    suspend fun invoke(): IResult<Any?> {
        return viewModel.service.removeRoomAdmin(session.room.id, userInfo.virtual_id)
    }
}

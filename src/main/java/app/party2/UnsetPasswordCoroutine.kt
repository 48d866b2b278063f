/*
 * Asks the server to delete the password of the session's current room and returns its result
 * unchanged.
 */
package app.party2

import com.zenretix.nearby.network.IResult
import app.party3.ChatManager
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel

class UnsetPasswordCoroutine(private val viewModel: AdminsViewModel, private val session: ChatManager) : suspend () -> IResult<Any?> {
    override suspend fun invoke(): IResult<Any?> {
        return viewModel.service.deleteRoomPassword(session.room.id)
    }
}

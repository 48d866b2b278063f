/*
 * Suspend request that sets the password of the session's current room through the admins view
 * model's service, sending the password under the password key.
 */
package app.party2

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel
import app.party3.ChatManager

class SetPasswordCoroutine(
    private val viewModel: AdminsViewModel,
    private val session: ChatManager,
    private val password: String
) : suspend () -> IResult<Any?> {
    override suspend fun invoke(): IResult<Any?> {
        return viewModel.service.setRoomPassword(session.room.id, mapOf("password" to password))
    }
}

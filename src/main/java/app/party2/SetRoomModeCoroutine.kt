/*
 * Suspend request that changes the session room's mic layout by calling the service's updateRoom
 * with the mode string under the mic_layout key.
 */
package app.party2

import com.zenretix.nearby.network.IResult

import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel
import app.party3.ChatManager

class SetRoomModeCoroutine(
    private val viewModel: AdminsViewModel,
    private val session: ChatManager,
    private val mode: String
) : suspend () -> IResult<Any?> {
    override suspend fun invoke(): IResult<Any?> {
        return viewModel.service.updateRoom(session.room.id, mapOf("mic_layout" to mode))
    }
}

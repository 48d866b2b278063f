/*
 * Asks the admins view model's service for the room that the session is currently in, and returns
 * the result untyped.
 */
package app.party2

import app.party3.ChatManager
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel

internal class FetchRoomInfo(
    private val viewModel: AdminsViewModel,
    private val session: ChatManager
) {
    suspend operator fun invoke(): Any? {
        return viewModel.service.getRoom(session.room.id)
    }
}

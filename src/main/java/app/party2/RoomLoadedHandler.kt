/*
 * Applies a loaded room. The room is published through the session's roomLiveData, and its
 * password, password flag, announcement and name are copied into the admins view model's
 * observable fields.
 */
package app.party2

import app.party3.ChatManager
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel
import com.zenretix.nearby.party.entity.PartyRoom

internal class RoomLoadedHandler(
    private val session: ChatManager,
    private val viewModel: AdminsViewModel
) : Function1<PartyRoom, Unit> {
    override fun invoke(room: PartyRoom) {
        session.roomLiveData.value = room
        viewModel.roomPassword.value = room.password
        viewModel.isPasswordRoom.value = room.is_password_room
        viewModel.announcement.value = room.announcement
        viewModel.roomName.value = room.room_name
    }
}

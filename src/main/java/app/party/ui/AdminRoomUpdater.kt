package app.party.ui

import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel
import com.zenretix.nearby.party.entity.PartyRoom
import app.party3.PartyRoomManager

class AdminRoomUpdater(
    private val currentRoom: PartyRoom,
    private val viewModel: AdminsViewModel,
    private val dialogFragment: UnlockQuotaDialogFragment,
) : (PartyRoom) -> Unit {

    override fun invoke(room: PartyRoom) {
        // Updates the shared room in place; only the admin quota and admin list are copied, and
        // all other fields are kept.
        currentRoom.unlock_admin_quota_num = room.unlock_admin_quota_num
        currentRoom.admins = room.admins
        // The room's screens and panels hear of it, as of any other change of the room.
        PartyRoomManager.getInstance().room?.listeners?.forEach { it.onRoomUpdated(currentRoom) }
        // Sets loaded before the dialog is dismissed.
        viewModel.loaded.value = true
        dialogFragment.dismissAllowingStateLoss()
    }
}

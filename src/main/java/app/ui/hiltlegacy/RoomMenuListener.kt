/*
 * Dialog listener whose confirm tracks a close_counter click and asks the menu view model to set
 * the current room's party counter status to false, with SetTrueCallback receiving the result.
 * Cancel does nothing.
 */
package app.ui.hiltlegacy

import app.dialog.CommonDialog
import analyse.EventBuilder
import app.party3.PartyRoomManager
import com.zenretix.nearby.party.feature.viewmodels.MenuViewModel
import menu.callbacks.SetTrueCallback
import menu.callbacks.updatePartyCounterStatus

class RoomMenuListener(val viewModel: MenuViewModel?) : CommonDialog.DialogListener {
    override fun onConfirm() {
        EventBuilder("click").setPageName("voice_room").apply {
            putString("room_id", PartyRoomManager.getInstance().room?.room?.id)
            setPageElement("close_counter")
        }.track()
        // Without a room id or a view model no request is sent, though the click is still tracked.
        PartyRoomManager.getInstance().room?.room?.id?.let { roomId ->
            viewModel?.requestWithResult(
                { viewModel.updatePartyCounterStatus(roomId, false) },
                SetTrueCallback(viewModel),
                null
            )
        }
    }

    override fun onCancel() {
    }
}

/*
 * Dialog listener for the room prompt on a user's detail page: confirming logs the click and then
 * opens the room.
 */
package party.profile.ui

import androidx.compose.runtime.State
import app.dialog.CommonDialog
import app.route.RouteUri
import com.zenretix.nearby.party.entity.PartyRoom
import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel

class RoomEntryListener(
    private val roomState: State<PartyRoom?>,
    private val detailModel: PartyUserDetailModel?
) : CommonDialog.DialogListener {
    override fun onConfirm() {
        RoomJoinClick.trackRoomClick(
            roomState = roomState,
            model = detailModel
        )
        // The room id is read from the state when the user confirms, not when the listener was
        // built.
        RouteUri.buildUri("/party/room")
            .putExtra("id", roomState.value?.id)
            .putExtra("source", "user_detail")
            .start()
    }

    /**
     * Cancelling the dialog leaves everything as it was.
     */
    override fun onCancel() {
    }
}

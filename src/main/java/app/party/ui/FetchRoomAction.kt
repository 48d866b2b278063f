/*
 * Callback that asks the admins view model to set the current party room's theme to the frame
 * resource's unique key, using success and failure handlers built for that room.
 */
package app.party.ui

import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel
import com.zenretix.nearby.party.feature.store.FrameResource
import app.party2.setRoomThemeCoroutine
import app.party2.SwitchThemeSuccessAction
import app.party2.UpdatePartyThemeFailureHandler
import app.party3.PartyRoomManager

// Submit the selected frame resource for the current party room through its admins view model.
class FetchRoomAction(
    private val viewModel: AdminsViewModel?,
    private val frameResource: FrameResource,
) : () -> Unit {
    override fun invoke() {
        // If there is no current room or room id, the call returns without doing anything.
        val roomId = PartyRoomManager.getInstance().room?.room?.id ?: return
        // A null view model also makes the call a no-op.
        if (viewModel != null) {
            viewModel.request(
                SwitchThemeSuccessAction(roomId),
                { setRoomThemeCoroutine(viewModel, roomId, frameResource.unique_key) },
                UpdatePartyThemeFailureHandler(roomId),
            )
        }
    }
}

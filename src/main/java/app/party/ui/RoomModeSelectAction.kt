/*
 * Handles a tap on a room mode option. It first sends a click analytics event tagged with the mode
 * name and the current room id. Then, when an admins view model is present, it maps the display
 * name to a layout id and either requests the layout change or shows the room level needed.
 */
package app.party.ui

import app.party2.SetRoomModeCoroutine
import app.party2.SetRoomModeFailureHandler
import app.party2.SetRoomModeSuccessHandler

import analyse.EventBuilder
import app.camera.showToast
import app.party3.PartyRoomManager
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel

/** Room mode click callback - tracks analytics and selects the mode if the room offers it. */
class RoomModeSelectAction(
    private val option: RoomModeInfo,
    private val adminsViewModel: AdminsViewModel?,
    private val roomLevel: Int,
) : () -> Unit {
    override fun invoke() {
        EventBuilder("click").setPageName("room_mode").apply {
            setPageElement(option.modeName)
            putString(
                "room_id",
                PartyRoomManager.getInstance().room?.room?.id
            )
            track()
        }
        adminsViewModel?.let { vm ->
            val modeName = option.modeName
            // Layout ids the room currently allows; null when the manager, the room data or the
            // field is missing.
            val canSetModes = vm.roomManager?.roomLiveData?.value?.mic_layout_options
            val modeId = when (modeName) {
                "Team 10 mic" -> "team_10"
                "Team 11 mic" -> "team_11"
                "Classic 10 mic" -> "classic_10"
                "Classic 15 mic" -> "classic_15"
                else -> ""
            }
            // Example: level 0 needs 1, and level 3 needs 5.
            val requiredLevel = if (roomLevel == 0) 1 else roomLevel + 2
            // Both null and empty option lists fall through to the toast.
            if (!canSetModes.isNullOrEmpty() && canSetModes.contains(modeId)) {
                // If the manager is null at this point, the method returns with no request and no
                // toast.
                val session = vm.roomManager ?: return
                // The selection is written to the view model before the request is issued.
                vm.micLayout.value = modeId
                // The request gets a success callback, the work that sets the mode and a failure
                // handler, all bound to the same session and mode id.
                vm.request(
                    { SetRoomModeSuccessHandler(modeId, session).invoke(null) },
                    { SetRoomModeCoroutine(vm, session, modeId).invoke() },
                    SetRoomModeFailureHandler(session)
                )
            } else {
                "You can set this when room level reaches $requiredLevel".showToast()
            }
        }
    }
}

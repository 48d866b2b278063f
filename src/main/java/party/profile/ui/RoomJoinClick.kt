/*
 * Handles a tap on the voice room card by either going straight to the room or asking first. If
 * the shown room is the one PartyRoomManager already holds, the room screen reopens with
 * FLAG_ACTIVITY_CLEAR_TOP, so an existing room screen in the task comes back instead of a new one
 * being stacked. If the user hosts their current room, the route opens directly. Every other case
 * shows a confirmation dialog, and RoomEntryListener receives its result with the same state and
 * model. Both direct paths log a click event first.
 */
package party.profile.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import com.zenretix.app.R
import com.zenretix.nearby.app.components.entity.CommonDialogParams
import com.zenretix.nearby.party.entity.PartyRoom
import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel
import app.dialog.CommonDialog
import app.party3.PartyRoomManager
import app.login2.UserSession
import app.route.RouteUri
import analyse.EventBuilder
import app.util.DensityUtils

/**
 * Holds the room as State so the click uses the room at tap time, not at creation.
 */
class RoomJoinClick(
    private val roomState: State<PartyRoom?>,
    private val context: Context,
    private val model: PartyUserDetailModel?
) : () -> Unit {
    override fun invoke() {
        if (roomState.value?.id == PartyRoomManager.getInstance().room?.room?.id) {
            RoomJoinClick.Companion.trackRoomClick(roomState, model)
            RouteUri.buildUri("/party/room")
                .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("id", roomState.value?.id)
                .putExtra("source", "user_detail")
                .start()
        } else {
            val currentSession = PartyRoomManager.getInstance().room
            // Reached only when the shown room differs from the current one. A host of the current
            // room skips the dialog and opens without CLEAR_TOP.
            if (currentSession != null && currentSession.isHost(UserSession.getVirtualId())) {
                RoomJoinClick.Companion.trackRoomClick(roomState, model)
                RouteUri.buildUri("/party/room")
                    .putExtra("id", roomState.value?.id)
                    .putExtra("source", "user_detail")
                    .start()
            } else {
                // The prompt asks about changing rooms when the user is already in one, and about
                // entering otherwise.
                val content = if (PartyRoomManager.getInstance()
                        .room != null
                ) "Are you sure to change the room?" else "Confirm entering the room?"
                val cancel = context.getString(R.string.cancel)
                val confirm = context.getString(R.string.confirm)
                CommonDialog.CommonDialogHelper.showDialog(
                    CommonDialogParams(
                        context,
                        "",
                        content,
                        cancel,
                        confirm,
                        callback = RoomEntryListener(roomState, model),
                        contentWidth = DensityUtils.dpToPx(264.0f),
                        contentTextColor = ContextCompat.getColor(context, R.color.color_121212)
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Same page, element and fields as the impression in PartyCurrentView, but with the event
         * name click. A missing room id becomes an empty string and a missing audience count
         * becomes 0.
         */
        fun trackRoomClick(
            roomState: State<PartyRoom?>,
            model: PartyUserDetailModel?
        ) {
            EventBuilder("click")
                .setPageName("virtual_detail")
                .setPageElement("voice_room_card")
                .putString("other_user_id", model?.userInfoLive?.value?.user_id?.toString())
                .putString("room_id", roomState.value?.id ?: "")
                .putInt(roomState.value?.user_num ?: 0, "audience_num")
                .track()
        }
    }
}

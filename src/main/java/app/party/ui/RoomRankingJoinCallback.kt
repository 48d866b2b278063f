/*
 * On confirm, leaves the current party room and opens the ranked room named by rankInfo. A loading
 * dialog covers the quit request. On success the room is left, a PartyChatActivity is finished,
 * and the room route starts. On failure only the dialog closes and the error message is toasted.
 */
package app.party.ui

import com.zenretix.nearby.party.PartyChatActivity
import com.zenretix.nearby.party.commercial.gift.RankRoomInfo
import app.dialog.LoadingDialog
import app.dialog.CommonDialog
import app.di.AppState
import app.camera.showToast
import app.party3.PartyRoomManager
import app.route.RouteUri
import party.chat.quitParty

class RoomRankingJoinCallback(private val sessionHolder: PartyRoomManager, private val rankInfo: RankRoomInfo) : CommonDialog.DialogListener {
    override fun onConfirm() {
        val activity = AppState.getCurrentBaseActivity()
        // Returns early when there is no current room, before any loading dialog is shown.
        val partySession = sessionHolder.room ?: return
        val dialog = LoadingDialog.LoadingDialogLauncher.show(activity!!)
        quitParty(partySession.room.id, "room_ranking", {
            dialog.dismissAllowingStateLoss()
            PartyRoomManager.getInstance().room?.room?.blockAnimation = false
            PartyRoomManager.getInstance().leaveRoom(partySession, 0)
            if (activity is PartyChatActivity) {
                activity.finish()
            }
            RouteUri.buildUri("/party/room")
                .putExtra("id", rankInfo.room_info.id.toString())
                .putExtra("source", "room_ranking")
                .start()
        }, { e ->
            dialog.dismissAllowingStateLoss()
            e.message?.let { showToast(it) }
        })
    }

    override fun onCancel() {}
}

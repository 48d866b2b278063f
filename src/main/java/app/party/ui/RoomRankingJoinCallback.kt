package app.party.ui

import com.zenretix.nearby.party.PartyChatActivity
import com.zenretix.nearby.party.commercial.gift.RankRoomInfo
import app.dialog.LoadingDialog
import app.dialog.DialogListener
import app.di.AppState
import app.files.toast
import app.party3.PartyRoomManager
import app.route.uri
import app.analytics.quitParty

class RoomRankingJoinCallback(private val sessionHolder: PartyRoomManager, private val rankInfo: RankRoomInfo) : DialogListener {
    override fun onConfirm() {
        val activity = AppState.getCurrentBaseActivity()
        // With no current room, nothing happens and no loading dialog is shown.
        val partySession = sessionHolder.room ?: return
        // This throws if there is no current activity.
        val dialog = LoadingDialog.show(activity!!)
        // The user leaves the current room first. Only on success does the chat activity finish
        // and navigation go to the ranked room.
        quitParty(partySession.room.id, "room_ranking", {
            dialog.dismissAllowingStateLoss()
            PartyRoomManager.getInstance().room?.room?.blockAnimation = false
            PartyRoomManager.getInstance().leaveRoom(partySession, 0)
            if (activity is PartyChatActivity) {
                activity.finish()
            }
            "/party/room".uri()
                .putExtra("id", rankInfo.room_info.id.toString())
                .putExtra("source", "room_ranking")
                .start()
        }, { e ->
            dialog.dismissAllowingStateLoss()
            // The current activity is read again here, since it may have changed while the request
            // ran.
            toast(AppState.getCurrentBaseActivity(), e.message, 0, 0, 0)
            Unit
        })
    }

    override fun onCancel() {}
}

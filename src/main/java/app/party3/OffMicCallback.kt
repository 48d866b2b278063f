/*
 * Progress callback for leaving a mic seat that, on success, tracks an off_mic voice_room event
 * with the room id and seat number, but only for a positive seatId.
 */
package app.party3

import analyse.EventBuilder
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class OffMicCallback(private val seatId: Long, private val seatNum: Int, private val session: ChatManager) :
    ProgressCallback<Void?> {
    private val callback: ResultCallback<Void?>? = null
    override fun onSuccess() {
        if (seatId > 0) {
            val event = EventBuilder("voice_room").putString("action", "off_mic")
            val currentRoomId = PartyRoomManager.instance.room?.room?.id
            event.putString("room_id", currentRoomId)
            event.putInt(seatNum, "seat_num")
            event.putString("type", "self_off_mic")
            event.track()
        }
        callback?.onSuccess(null)
        // The mic role is only changed while the session is still open.
        if (!session.closed) {
            session.rtcManager.setMicRole(2)
        }
    }

    override fun onError(code: Int, message: String) {
        callback?.onFailure(ErrorInfo(code, message))
    }
}

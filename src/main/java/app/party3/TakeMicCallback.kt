/*
 * Progress callback for taking a mic seat. On success it tracks a take_mic event, sets the RTC mic
 * role, dismisses the loading dialog, clears the session's joining flag and notifies the optional
 * result callback. It then records in the scoped key-value store which rooms the user took a mic
 * in today. On error it shows a toast, dismisses the dialog, clears joining, reports an ErrorInfo
 * and tracks take_mic_fail with the code and message.
 */
package app.party3

import android.content.Context
import app.dialog.LoadingDialog
import app.files.DateFormats
import app.files.JsonUtils
import app.files.KvStore
import app.files.ToastUtils
import analyse.EventBuilder
import com.zenretix.nearby.party.viewmodels.TakeMicDataBean
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import app.analytics.ErrorLogger
import app.ntp.TimeUtils

class TakeMicCallback(
    private val session: ChatManager,
    private val dialog: LoadingDialog,
    private val callback: ResultCallback<Void?>?,
    private val fromInvite: Boolean,
    private val seatNum: Int,
    private val context: Context
) :
    ProgressCallback<Void?> {
    override fun onSuccess() {
        val event = EventBuilder("voice_room").putString("action", "take_mic")
        val currentRoomId = PartyRoomManager.instance.room?.room?.id
        event.putString("room_id", currentRoomId)
        // Takes from an accepted invite omit seat_num, while takes of a seat the user picked
        // report it.
        if (fromInvite) {
            event.putBoolean("isAcceptInviteTakeMic", true)
        } else {
            event.putInt(seatNum, "seat_num")
            event.putBoolean("isAcceptInviteTakeMic", false)
        }
        event.putString("type", "self")
        event.track()
        session.rtcManager.setMicRole(1)
        dialog.dismissAllowingStateLoss()
        session.joining = false
        callback?.onSuccess(null)
        val nowDate = DateFormats.formatDate(TimeUtils.now(), "yyyy-MM-dd")
        // The stored value is JSON of a TakeMicDataBean; a null, empty or unparsable value falls
        // back to a fresh bean, and a parse failure is only logged.
        val takeMicData = KvStore.getScopedString("key_take_mic_data")
        var onMicDataBean : TakeMicDataBean? = null
        takeMicData?.let {
            if(takeMicData.isNotEmpty()){
                try {
                    onMicDataBean = JsonUtils.gson.fromJson(takeMicData,TakeMicDataBean::class.java)
                }catch (e:Exception){
                    ErrorLogger.log("startInviteMicTick parse onMicDataBean error,msg:",e.localizedMessage,"PartyChatModel")
                }
            }
        }
        if(onMicDataBean==null){
            onMicDataBean = TakeMicDataBean() ;
        }
        // On the same day the current room is appended unless it is already listed; on a new day
        // the list is reset. E.g. a bean from a previous day holding rooms A and B becomes today's
        // bean holding only the current room.
        if(onMicDataBean.take_mic_date==nowDate){
            val roomIdList = onMicDataBean.room_id_list ;
            val currentRoomId = PartyRoomManager.instance.room?.room?.id
            // Returning here skips the store write, because today's data already has this room.
            if(roomIdList.contains(currentRoomId))return
            // A missing room id is stored as an empty string.
            onMicDataBean.room_id_list.add(currentRoomId?:"")
        }else{
            onMicDataBean.take_mic_date = nowDate
            onMicDataBean.room_id_list.clear()
            onMicDataBean.room_id_list.add(PartyRoomManager.instance.room?.room?.id?:"")
        }
        KvStore.putScopedString("key_take_mic_data",JsonUtils.toJson(
            onMicDataBean
        ))
    }

    override fun onError(code: Int, message: String) {
        ToastUtils.showToast(context, message, 0, 0, 0)
        dialog.dismissAllowingStateLoss()
        session.joining = false
        callback?.onFailure(ErrorInfo(code, message))
        val event = EventBuilder("voice_room").putString("action", "take_mic_fail")
        val currentRoomId = PartyRoomManager.instance.room?.room?.id
        event.putString("room_id", currentRoomId)
        event.putInt(seatNum, "seat_num")
        event.putString("type", "self_mic")
        event.putString("source", "service")
        event.putInt(code, "error_code")
        event.putString("reason", message)
        event.track()
    }
}

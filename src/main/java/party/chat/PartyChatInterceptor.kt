/*
 * Holds every route to a party room until the user has joined that room. shouldIntercept works out
 * the target room id and leaves any other room first, asking the user when they hold a mic seat.
 * It then passes a PasswordRoomCheckAction holding this interceptor to getPartyInfo. realEnterRoom
 * calls the enter API, puts a new ChatManager in PartyRoomManager and joins it. The
 * EnterRoomFinishAction handed to the join listener replays the held route, which passes once the
 * session's room matches.
 */
package party.chat

import android.Manifest
import android.text.TextUtils
import app.camera.showToast
import app.dialog.CommonDialog
import app.di.AppState
import app.executor.RequestParams
import app.files.AppLog
import app.net.ApiHolder
import app.net.launchRequest
import app.party.ui.AdminsDialog
import app.party3.ChatManager
import app.party3.PartyRoomManager
import app.router.interceptor.CustomInterceptor
import analyse.EventBuilder
import com.zenretix.app.R
import com.zenretix.nearby.compat.BaseActivity
import com.zenretix.nearby.party.entity.PartyRoom
import kotlinx.coroutines.Dispatchers
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.didi.drouter.router.Request
import kotlinx.coroutines.CoroutineScope

class PartyChatInterceptor : CustomInterceptor {

    /**
     * Returning true holds the route; only a request for the current session's room returns false.
     * The id comes from extra "id", then the room object's id, then the uri query "id": with no
     * extras and a uri ending in ?id=42, id is "42".
     */
    override fun shouldIntercept(request: Request): Boolean {
        val room = request.extra.getSerializable("data") as? PartyRoom
        val roomId = request.extra.getString("id") ?: room?.id ?: ""
        val lock = RequestParams.getParameter(request, "lock")
        val source = RequestParams.getParameter(request, "source")
        val id = if (roomId.isNotEmpty()) {
            roomId
        } else {
            request.uri.getQueryParameter("id")
        } ?: roomId
        // With neither an id nor a room object there is nothing to enter, so the route is held and
        // dropped.
        if(TextUtils.isEmpty(id) && room == null){
            AppLog.logMessage("PartyChatInterceptor", "must provide roomId or roomInfo")
            return true
        }
        val session = PartyRoomManager.getInstance().room
        if (session == null) {
            AppLog.logMessage("PartyChatInterceptor", "start enter room:$id")
            getPartyInfo(id, PasswordRoomCheckAction(this, source, request))
        } else if (session.room.id != id && (room != session.room)) {
            // A user not on a mic, or a request coming from a call source, switches rooms at once;
            // a user on a mic is asked first.
            if(!session.isCurrentUserOnMic() || source == "virtual_call" || source == "real_call"){
                AppLog.logMessage("PartyChatInterceptor","session alive , exit latest room，enter new room")
                leaveRoom(session)
                getPartyInfo(id, PasswordRoomCheckAction(this, source, request))
            }else{
                AppLog.logMessage("PartyChatInterceptor","session alive , session.isCurrentUserOnMic")
                // With no current activity no dialog appears and nothing else happens, but the
                // route is still held.
                AppState.getCurrentBaseActivity()?.let {
                    CommonDialog.CommonDialogHelper.showWithCancel(it, "Are you sure to change the room?","",it.getString(R.string.cancel), "Confirm", true, object : CommonDialog.DialogListener {
                        override fun onConfirm() {
                            leaveRoom(session)
                            getPartyInfo(id, PasswordRoomCheckAction(this@PartyChatInterceptor, source, request))
                        }

                        override fun onCancel() {}
                    })
                }
            }
        } else {
            AppLog.logMessage("PartyChatInterceptor","open party room")
            return false
        }

        // Every branch that reaches here holds the original route, including a cancelled dialog.
        return true
    }

    /**
     * Does nothing when there is no top activity. When a dialog is given, it is dismissed on
     * success, and its loading flag is set to true on failure.
     */
    internal fun realEnterRoom(room: PartyRoom, source: String?, request: Request, dialog: AdminsDialog?) {
        val activity = ActivityUtils.getTopActivity()
        if (activity != null) {
            if (activity is BaseActivity) {
                activity.showLoading(true)
            }
            //默认进房是处于闭麦状态，所以进房后还没来的及进行音频采集之前权限是没够的，这里主动进行权限检测
            val hasRecordAudio = PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)
            // The permission is read on the calling thread before the IO coroutine starts. The
            // body carries mic_status, source, password ("" when absent) and from_uid only when it
            // is non-zero.
            CoroutineScope(Dispatchers.IO).launchRequest({
                val party = ApiHolder.api.create(PartyRoomApi::class.java)
                val params = mutableMapOf<String, Any?>()
                params["mic_status"] = if (hasRecordAudio) 1 else 0
                params["source"] = source
                if(request.extra.getLong("from_uid") != 0L){
                    params["from_uid"] = request.extra.getLong("from_uid")
                }

                val password = if (request.extra.getString("password") == null) "" else request.extra.getString("password")!!
                params["password"] = password

                party.enterRoom(room.id, params)
            }, { result -> val res = result!!
                dialog?.dismissAllowingStateLoss()
                val roomInfo = res.room_info
                // The enter result keeps tokens, mic seats and rank apart from room_info; they are
                // copied in so the ChatManager built from roomInfo has them all.
                roomInfo.rtc_token = res.token.rtc_token
                roomInfo.rtm_token = res.token.rtm_token
                roomInfo.token = res.token.token
                roomInfo.mic_info = res.mic_infos
                roomInfo.room_user_rank = res.room_user_rank
                val enterFinishAction = EnterRoomFinishAction(activity, request, res)
                var currentSession = PartyRoomManager.getInstance().room
                // Any session still held is left with code 1 before the new ChatManager replaces
                // it in PartyRoomManager.
                if (currentSession != null) {
                    currentSession.leaveRoom(1)
                }
                val newSession = ChatManager(roomInfo)
                currentSession = newSession
                PartyRoomManager.getInstance().room = currentSession
                val sessionNotNull = PartyRoomManager.getInstance().room
                if (sessionNotNull != null) {
                    // The join listener gets the finish action, which hides loading, replays the
                    // route and stores the activity info on the session.
                    sessionNotNull.join(PartyJoinListener(activity, roomInfo, this, source ?: "", enterFinishAction))
                }
            }, { res ->
                if (activity is BaseActivity) {
                    activity.hideLoading()
                }
                dialog?.viewModel?.loading?.value = true
                res.message?.let { showToast(it) }
                // Failures are tracked as enter_room_fail with the server's error code and
                // message.
                EventBuilder("voice_room").putString("action", "enter_room_fail")
                    .putString("room_id", room.id)
                    .putString("type", "service")
                    .putInt(res.code, "error_code")
                    .putString("reason", res.message)
                    .putString("source",source)
                    .track()
            })
        }
    }

    companion object {

        /**
         * Leaves locally through PartyRoomManager with code 1 before the quitParty call; both
         * callbacks passed to quitParty are empty.
         */
        internal fun leaveRoom(currentSession: ChatManager) {
            PartyRoomManager.getInstance().leaveRoom(currentSession, 1)
            // tell the server the room was left because of a room change
            quitParty(currentSession.room.id, "change_room", {}, {})
        }

    }
}

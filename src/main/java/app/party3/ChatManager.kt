/*
 * Manages one party voice room for the current user: it keeps seat and chat state in a PartyState,
 * drives the RTC engine through RtcManager and sends seat changes through SeatController. join
 * starts the RTM login and the RTC channel. A successful join result starts timers and the first
 * seat sync through updateMicStatus, which later seat pushes call too. Seats are taken through
 * takeMic or takeMicFromInvite, guarded by the shared joining flag that TakeMicCallback clears.
 * leaveRoom tears the room down once and marks the manager closed, so a second call does nothing.
 */
package app.party3

import app.login2.UserSession
import app.login2.VirtualUserModel
import analyse.EventBuilder
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.di.AppState
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.commercial.gift.UserRankList
import com.zenretix.nearby.party.entity.ChatMessage
import com.zenretix.nearby.party.entity.EnterPartyActivityInfo
import com.zenretix.nearby.party.entity.MicStatus
import com.zenretix.nearby.party.entity.PartyRoom
import com.zenretix.nearby.party.entity.RainParams
import app.dialog.LoadingDialog
import app.events.EventDispatchTask
import app.events.HandlerHolder
import app.partychat.listener.PartyChatListener
import com.blankj.utilcode.util.Utils
import party.music.MusicController
import app.party.music.MusicFeature
import app.userinfo.ChatRuntimeState
import app.userinfo.PartyState
import app.userinfo.QuietChannelCallback
import realtime.RtcManager
import app.userinfo.UserInfoManager
import notification2.HostRegistry
import app.userinfo.JoinChannelCallback
import seat.SeatController
import app.files.AppLog
import app.files.ToastUtils

class ChatManager {

    interface JoinCallback {
        fun onSuccess()
        fun onError(code: Int, msg: String)
    }
    interface ChatListener {
        fun onEvent(event: EventDispatchTask)
        fun onChatMessages(messages: List<ChatMessage>)
        fun onRankUpdate(rank: UserRankList)
        fun onRoomUpdated(room: PartyRoom)
        fun onRainUpdated(params: RainParams)
    }
    val extras = HashMap<Int, HashSet<String>>()
    var enterInfo: EnterPartyActivityInfo? = null
    /**
     * Set when a seat request is sent and cleared only in TakeMicCallback's onError or onSuccess,
     * so while it is true further take-mic requests are ignored.
     */
    var joining = false
    val room: PartyRoom
    val listeners = ArrayList<ChatListener>()
    /**
     * Last update time passed to updateMicStatus; the first sync after joining stores 0.
     */
    var lastUpdateTime = 0L
    /**
     * Set at the end of leaveRoom. It makes later leaveRoom calls return early and stops leaveMic
     * from changing the RTC role.
     */
    var closed = false
    val roomState: PartyState
    /**
     * Main-thread handler used for the heartbeat; leaveRoom removes everything posted to it.
     */
    val handler = Handler(Looper.getMainLooper())
    val rtcManager: RtcManager
    /**
     * Created on first use, which is the successful join result that posts timed tasks on it.
     */
    val heartbeats = lazy { HandlerHolder(handler) }
    val seatController: SeatController
    val roomLiveData: MutableLiveData<PartyRoom>
    val sessionStore = UserInfoManager()
    val audioMixer: MusicController?

    fun addChatMessage(message: ChatMessage) {
        val messages = roomState.messages
        messages.add(message)
        if (messages.size > 100) {
            messages.removeAt(0)
        }
        listeners.forEach { it.onChatMessages(listOf(message)) }
    }

    /**
     * Each construction replaces the global HostRegistry.host with a MusicFeature bound to this
     * manager, so the most recently built manager is the one HostRegistry exposes.
     */
    constructor(room: PartyRoom) {
        this.room = room
        roomState = PartyState(room)
        rtcManager = RtcManager(room)
        roomLiveData = MutableLiveData(room)
        seatController = SeatController.create(room, this)

        HostRegistry.host=MusicFeature(this)
        audioMixer = MusicController()
    }

    /**
     * Logs in to RTM, joins the room's RTM channel and its RTC channel. [callback] hears when the RTM channel is
     * joined or fails.
     */
    fun join(callback: JoinCallback) {
        VoiceEngineHolder.getInstance()
            .login2(room.rtm_token, JoinChannelCallback(roomState, room, PostResultTask(this, callback), this))
        // The RTC channel join starts right after login2 is called, without waiting for the RTM
        // result.
        rtcManager.joinChannel()
    }

    /**
     * Does nothing but re-post itself every 30 seconds once first posted. It keeps running until
     * leaveRoom clears the handler.
     */
    val heartbeatTask: Runnable = object : Runnable {
        override fun run() {
            handler.postDelayed(this, 30_000L)
        }
    }

    /** The seat tap of a user on no mic (MicPermissionCallback): takes the seat as an invitation does. */
    fun takeMic(context: Context?, seatNumber: Int) = takeMicFromInvite(this, context, seatNumber)

    /**
     * Moves the current user from their present seat to seatNumber. It returns at once when the
     * user holds no seat, when seatNumber is -1 or when a request is already pending. context must
     * be non-null for the loading dialog. On success the callback receives the old seat index and
     * the new seat number.
     */
    fun takeMic(context: Context?, seatNumber: Int, callback: ((Int, Int) -> Any)?) {
        val selfSeat = indexOfUser(getCurrentUserId())
        if (selfSeat == -1 || seatNumber == -1) return
        if (joining) return
        joining = true
        val dialog = LoadingDialog.LoadingDialogLauncher.show(context!!)
            .apply { setCancelable(false) }

        seatController.requester.setUserId(VirtualUserModel.getUserInfo().virtual_id)
        seatController.updateSeat(
            seatNumber,
            1,
            false,
            TakeMicCallback(
                seatNumber = seatNumber,
                chatManager = this,
                dialog = dialog,
                callback = callback,
                seatIndex = selfSeat,
                context = context
            )
        )
    }

    /**
     * Returns the index of the first seat whose user's virtual_id equals userId, or -1; empty and
     * null seats never match.
     */
    fun indexOfUser(userId: String?): Int {
        return roomState.micList.indexOfFirst {
            it?.userInfo?.let { u -> userId == u.virtual_id } ?: false
        }
    }

    fun findMicStatus(userId: String?): MicStatus? {
        return roomState.micList.firstOrNull {
            it?.userInfo?.let { u -> userId == u.virtual_id } ?: false
        }
    }

    /**
     * Builds a fresh list on each call, holding only seats that have a user, in seat order.
     */
    fun getOccupiedMics(): ArrayList<MicStatus> {
        val list = ArrayList<MicStatus>()
        roomState.micList.forEach { status ->
            if (status?.userInfo != null) list.add(status)
        }
        return list
    }
    /**
     * The JVM name stops this property's getter from clashing with getOccupiedMics, which would
     * otherwise have the same JVM signature.
     */
    @get:JvmName("occupiedMicList")
    val occupiedMics get() = getOccupiedMics()

    fun isAdmin(userId: String?): Boolean = room.admins.contains(userId)

    /**
     * Checks only the first seat held by userId; a user with no seat counts as not muted.
     */
    fun isAdminMuted(userId: String?): Boolean {
        roomState.micList.forEach { status ->
            if (status?.userInfo != null && userId == status.userInfo.virtual_id) {
                return status.isAdminMute()
            }
        }
        return false
    }

    fun isHostOrAdmin(id: String): Boolean = isHost(id) || isAdmin(id)

    fun isHost(userId: String?): Boolean = userId == room.host_info.virtual_id

    /**
     * Returns false for the current user's own record; otherwise true when the target user is the
     * host or an admin of this room.
     */
    fun canManageUser(user: UserInfo): Boolean {
        if (user.isMe) return false
        return isHost(user.virtual_id) || isAdmin(user.virtual_id)
    }

    fun isCurrentUserAdmin(): Boolean = isAdmin(getCurrentUserId())
    fun isCurrentUserHost(): Boolean = getCurrentUserId() == room.host_info.virtual_id
    fun isCurrentUserManager(): Boolean = isCurrentUserAdmin() || isCurrentUserHost()
    fun isCurrentUserOnMic(): Boolean = isUserOnMic(getCurrentUserId())
    fun isUserOnMic(userId: String?): Boolean = findMicStatus(userId) != null

    /**
     * Order matters here. The seat is released through leaveMic while the channels and handlers it
     * uses are still live. closed is set last, so leaveMic with action 1 can still switch the RTC
     * role.
     */
    fun leaveRoom(action: Int) {
        if (closed) return
        leaveMic(action)

        val roomId = room.id
        roomState.channel?.leave(QuietChannelCallback())
        rtcManager.rtcEngine?.leaveChannel()
        roomState.channel?.release()
        roomState.messages?.clear()

        rtcManager.rtcEngine?.removeHandler(rtcManager.eventHandler)
        rtcManager.handler.removeCallbacksAndMessages(null)
        if (rtcManager.rtcEngine?.audioEffectManager != null) {
            rtcManager.rtcEngine?.audioEffectManager!!.stopAllEffects()
        }
        // The mixer's handler is removed from the engine that HostRegistry.host exposes. That is
        // this manager's MusicFeature unless another manager has replaced it since.
        audioMixer?.let { mixer ->
            HostRegistry.host?.getRtcEngine()?.removeHandler(mixer.handler)
            mixer.engine?.stopAudioMixing()
        }

        // Removes every pending post on the main handler, including the self-reposting
        // heartbeatTask.
        handler.removeCallbacksAndMessages(null)
        PartyChatListener.getInstance().remove("float_party")
        // ChatRuntimeState is a shared singleton, so its caches and pending posts are cleared for
        // the whole app, not just this room.
        val runtimeState = ChatRuntimeState.INSTANCE
        runtimeState.cacheMap.clear()
        runtimeState.pendingMap.clear()
        runtimeState.mainHandler.removeCallbacksAndMessages(null)
        runtimeState.lruCache.evictAll()
        closed = true
    }

    /**
     * Action 1 only switches the local RTC role to 2 and leaves the server seat as it is. Any
     * other action asks SeatController to release the seat, and action 0 also tracks an off_mic
     * event. Nothing happens when the current user holds no seat.
     */
    fun leaveMic(action: Int) {
        val selfSeatIndex = roomState.selfSeatIndex()
        if (selfSeatIndex < 0) return

        // joinTime is in seconds; it is turned into milliseconds for OffMicCallback.
        val joinTime = roomState.micList[selfSeatIndex].joinTime * 1000L
        if (action == 0) {
            val builder = EventBuilder("voice_room").putString("action", "off_mic")
            // The room id comes from the manager that PartyRoomManager currently holds, not from
            // this manager's room property, which the local name shadows.
            val room = PartyRoomManager.getInstance().room?.room
            builder.putString("room_id", room?.id)
            builder.putInt(selfSeatIndex, "seat_num")
            builder.putString("type", "leave_room")
            builder.track()
        }

        when (action) {
            1 -> if (!closed) rtcManager.setMicRole(2)

            else -> seatController.updateSeat(
                selfSeatIndex,
                2,
                false,
                OffMicCallback(joinTime, selfSeatIndex, this)
            )
        }
    }

    /**
     * Changes follower_num by one on each call without reading the old is_follow, so two calls
     * with true add two.
     */
    fun setFollowed(isFollow: Boolean) {
        room.is_follow=isFollow
        room.follower_num += if (isFollow) 1 else -1
        listeners.forEach { it.onRoomUpdated(room) }
    }

    /**
     * Merges a server seat map into roomState.micList one seat at a time. If a seat keeps the same
     * user, the existing MicStatus is patched in place. Otherwise the entry is replaced when
     * isEmptyEquals reports a difference. An exception for one seat is printed and the loop moves
     * on. Afterwards the RTC role is matched to whether the current user holds a seat, and mic
     * listeners are told only when something changed.
     */
    fun updateMicStatus(updateTime: Long, micMap: Map<Int, MicStatus?>) {
        lastUpdateTime = updateTime
        var needNotify = false
        var occupiedCount = 0
        val micList = roomState.micList
        // RTC calls and the later role check go through the manager that PartyRoomManager holds.
        // If there is none, the method returns after storing only lastUpdateTime.
        val chatMgr = PartyRoomManager.getInstance().room ?: return
        val rtc = chatMgr.rtcManager

        for (i in micMap.keys) {
            val newInfo = micMap[i]
            try {
                // Counts the occupied seats seen so far in map order, for the growth check below.
                if (newInfo?.userInfo != null) occupiedCount++

                // 麦位布局座位数的一半
                val layout = chatMgr.room.mic_layout
                // Half the layout's seat count, rounded down: classic_15 gives 7, team_11 gives 5
                // and any other layout gives 5.
                val total = (if (layout == "classic_15") 15 else if (layout == "team_11") 11 else 10) / 2
                val maxIndex = total - 1

                // Appends total empty seats when the occupied count or the index passes the first
                // half. Example: default layout, total 5, micList size 5, key 6 arrives; 6 > 4 and
                // 5 <= 5, so 5 seats are added and the list reaches 10. Once the list is longer
                // than total it does not grow again.
                if ((occupiedCount > maxIndex || i > maxIndex) && micList.size <= total) {
                    for (k in 0 until total) micList.add(MicStatus())
                }

                // Keys beyond the end of the list are skipped.
                if (i >= micList.size) continue

                val old = micList[i]
                // A null entry in micMap throws here and is caught below, leaving that seat
                // unchanged. Score fields are copied onto the old object even when the entry is
                // replaced later.
                old.show_score = newInfo!!.show_score
                old.time_info = newInfo.time_info
                old.calculator_score = newInfo.calculator_score
                if (newInfo.show_score) needNotify = true

                val belongsMe = newInfo.userInfo?.let {
                    it.virtual_id == VirtualUserModel.getUserInfo().virtual_id
                } == true

                if (old.admin_mute != newInfo.admin_mute) {
                    old.admin_mute = newInfo.admin_mute
                    AppLog.logValue("update admin mute..." + newInfo.admin_mute, "ChatManager")
                    needNotify = true
                    // The toast and event fire only for the current user's seat, and only if that
                    // seat already had a user. An exception skips the rest of this seat, including
                    // the RTC mute update.
                    if (belongsMe) {
                        try {
                            if (old.userInfo != null) {
                                val evt = EventBuilder("voice_room")
                                evt.putString(
                                    "action",
                                    if (newInfo.isAdminMute()) "seat_be_muted" else "seat_be_unmuted"
                                )
                                evt.putString("room_id", roomState.room.id)
                                evt.putInt(i, "seat_num")
                                evt.track()

                                ToastUtils.showToast(
                                    AppState.getCurrentBaseActivity(),
                                    if (newInfo.isAdminMute()) "You have been muted" else "You have been unmuted",
                                    0,
                                    0,
                                    0
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            continue
                        }
                    }
                }
                // Local audio follows the admin mute on every update of the current user's seat,
                // even when nothing changed.
                if (belongsMe) {
                    rtc.rtcEngine?.muteLocalAudioStream(newInfo.isAdminMute())
                    rtc.setLocalMicEnabled(newInfo.isMute, newInfo.isAdminMute(), false)
                }

                val oldUser = old.userInfo
                val newUser = newInfo.userInfo
                // When the same user is still seated, the old object keeps its identity. Only uid,
                // isMute, withMusic and, when the avatar URL differs, userInfo are refreshed. A
                // uid of 0 means none is bound yet.
                if (oldUser != null && newUser != null && oldUser == newUser) {
                    if (old.uid == 0) {
                        old.uid = rtc.uidOf(old.userInfo.virtual_id)
                        rtc.bindUid(old, old.uid)
                        needNotify = true
                        AppLog.logValue("update uid :" + old.uid, "ChatManager")
                    }
                    if (old.isMute != newInfo.isMute) {
                        old.isMute = newInfo.isMute
                        needNotify = true
                        AppLog.logValue("update mute :" + old.uid, "ChatManager")
                    }
                    if (old.withMusic != newInfo.withMusic) {
                        old.withMusic = newInfo.withMusic
                        needNotify = true
                        AppLog.logValue("update withMusic :" + old.uid, "ChatManager")
                    }
                    if (old.userInfo.avatar_url != newInfo.userInfo.avatar_url) {
                        old.userInfo = newInfo.userInfo
                        AppLog.logValue("update info :" + old, "ChatManager")
                        needNotify = true
                    }
                    continue
                }

                // A newly seated user gets an RTC uid derived from their virtual_id and is bound
                // to it before the entry replaces the old one.
                if (newUser != null) {
                    val seatUid = rtc.uidOf(newUser.virtual_id)
                    newInfo.uid = seatUid
                    rtc.bindUid(newInfo, seatUid)
                    AppLog.logValue("sync uid:" + newInfo.uid, "ChatManager")
                }

                if (!old.isEmptyEquals(newInfo)) {
                    AppLog.logValue("update mic index:" + i + "->" + newInfo, "ChatManager")
                    try {
                        micList[i] = newInfo
                    } catch (e: Exception) {
                        needNotify = true
                        e.printStackTrace()
                        continue
                    }
                    needNotify = true
                }
            } catch (t: Exception) {
                t.printStackTrace()
            }
        }

        // micState 1 counts as on mic. The role is set to 2 when the current user no longer has a
        // seat, and to 1 when they have a seat but RTC is not on mic.
        val onMic = rtc.micState==1
        if (onMic && !chatMgr.isCurrentUserOnMic()) {
            AppLog.logValue("leave mic because of other member", "ChatManager")
            rtc.setMicRole(2)
        }
        if (!onMic && chatMgr.isCurrentUserOnMic()) {
            AppLog.logValue("join mic after loss", "ChatManager")
            rtc.setMicRole(1)
        }
        if (needNotify) {
            roomState.micListeners.forEach { it.onMicStatusesUpdated(micList) }
        }
        // Marks that at least one seat sync has run.
        if (!roomState.micSynced) roomState.micSynced = true
    }

    /**
     * Copies only the admins, password fields and admin quota; a null mic_layout keeps the current
     * layout.
     */
    fun updateRoom(newRoom: PartyRoom) {
        room.admins=newRoom.admins
        room.is_password_room=newRoom.is_password_room
        room.unlock_admin_quota_num=newRoom.unlock_admin_quota_num
        room.password=newRoom.password
        if (newRoom.mic_layout != null) room.mic_layout=newRoom.mic_layout
        listeners.forEach { it.onRoomUpdated(room) }
    }
    companion object {

        @JvmStatic
        fun getCurrentUserId(): String = UserSession.userInfo.virtual_id

        @JvmStatic
        fun takeMicFromInvite(chatManager: ChatManager, context: Context?, seatNumber: Int, isAdmin: Boolean=false) {
            if (!chatManager.isCurrentUserOnMic()) {
                val cm = Utils.getApp().
                    getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val ni = cm?.activeNetworkInfo
                if (ni != null && ni.isConnected) {
                    if (!chatManager.joining) {
                        chatManager.joining = true

                        val dialog = LoadingDialog.LoadingDialogLauncher.show(context!!)
                            .apply { setCancelable(false) }

                        val callback = app.party3.TakeMicCallback(chatManager, dialog, null, isAdmin, seatNumber, context)
                        chatManager.seatController.requester.setUserId(UserSession.getVirtualId())
                        chatManager.seatController.updateSeat(
                            seatNumber,
                            1,
                            isAdmin,
                            callback
                        )
                    }
                }
            }
        }
    }

    /**
     * Result handler for takeMic's seat request; both paths dismiss the dialog and clear joining.
     */
    class TakeMicCallback(
        private val seatNumber: Int,
        private val chatManager: ChatManager,
        private val dialog: LoadingDialog,
        private val callback: ((Int, Int) -> Any)?,
        private val seatIndex: Int,
        private val context: Context
    ) : ProgressCallback<Void> {

        override fun onError(code: Int, message: String) {
            ToastUtils.showToast(context, message, 0, 0, 0)
            dialog.dismiss()
            chatManager.joining = false

            val evt = EventBuilder("voice_room").putString("action", "take_mic_fail")
            val room = PartyRoomManager.getInstance().room?.room
            evt.putString("room_id", room?.id)
            evt.putInt(seatNumber, "seat_num")
            // type is read after the failure, from the local seat list: change_seat when the user
            // still holds a seat, otherwise self_mic.
            evt.putString("type", if (chatManager.isCurrentUserOnMic()) "change_seat" else "self_mic")
            evt.putString("source", "service")
            evt.putInt(code, "error_code")
            evt.putString("reason", message)
            evt.track()
        }

        override fun onSuccess() {
            val builder = EventBuilder("voice_room").putString("action", "take_mic")
            val room = PartyRoomManager.getInstance().room?.room
            builder.putString("room_id", room?.id)
            builder.putInt(seatNumber, "seat_num")
            builder.putString("type", if (chatManager.isCurrentUserOnMic()) "change_seat" else "self")
            builder.track()

            // Switches RTC into the on-mic role only when micState is not already 1.
            if (chatManager.rtcManager.micState != 1) {
                chatManager.rtcManager.setMicRole(1)
            }

            dialog.dismiss()
            chatManager.joining = false

            // Receives the seat index the user held before the move and the requested seat number.
            if (callback != null) {
                callback.invoke(seatIndex, seatNumber)
            }
        }
    }
}

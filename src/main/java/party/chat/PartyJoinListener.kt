/*
 * Handles the join result that ChatManager reports for one PartyRoom. On error it hides the
 * loading UI and leaves the room locally. It then reacts to the error code, tells the server to
 * quit, and logs a failure event. On success it broadcasts the user's profile over RTM and reports
 * the entry to AppsFlyer, the Facebook logger and the internal analytics. It then runs the
 * caller's callback and stores today's date as the last party entry.
 */
package party.chat

import android.app.Activity
import android.content.Context
import app.camera.hideLoading
import app.camera.showToast
import app.files.AppLog
import app.files.DateFormats
import app.files.JsonUtils
import app.files.KvStore
import app.login2.UserSession
import app.ntp.TimeUtils
import app.party3.ChatManager
import app.party3.PartyRoomManager
import app.party3.VoiceEngineHolder
import app.userinfo.RtcTokenRenewer
import analyse.EventBuilder
import com.appsflyer.AppsFlyerLib
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.party.entity.PartyRoom
import app.login2.VirtualUserModel
import com.facebook.appevents.InternalAppEventsLogger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

class PartyJoinListener(
    activity: Activity,
    private val room: PartyRoom,
    private val interceptor: PartyChatInterceptor,
    private val source: String,
    private val callback: () -> Unit
) : ChatManager.JoinCallback {

    private val joinState = 0
    /**
     * Keeps the activity only as a Context, for hideLoading and string lookup.
     */
    private val context: Context = activity

    override fun onError(code: Int, reason: String) {
        context.hideLoading()
        // The local room is torn down before any message appears and before the server-side
        // quitParty below.
        PartyRoomManager.instance.run { leaveRoom(room, 4) }
        when (code) {
            8 -> context.getString(R.string.operation_too_much).showToast()
            // For code 9, if the manager still holds a room with an RTC manager, a token for that
            // RTC room is fetched and passed to RtcTokenRenewer.
            9 -> {
                PartyRoomManager.instance.room?.run {
                    rtcManager?.also { rtc ->
                        getToken(rtc.room.id, RtcTokenRenewer(rtc))
                    }
                }
            }
            else -> if (reason != null) reason.showToast()
        }
        // The server-side leave is fire-and-forget: both callbacks are empty, so its failures are
        // ignored.
        quitParty(room.id, "join error", {}, {})
        EventBuilder("voice_room").apply {
            putString("action", "enter_room_fail")
            putString("room_id", room.id)
            putString("type", "agora")
            putInt(code, "error_code")
            putString("reason", reason)
            putString("source", source)
        }.send()
        AppLog.logMessage("PartyChatInterceptor", "joinPartyRoom ==> code: $code , msg: $reason")
    }

    override fun onSuccess() {
        // If the manager no longer holds a room, nothing runs: no profile, no analytics, no
        // callback and no date.
        if (PartyRoomManager.instance.room == null) return
        if (joinState != 1) {
            val userId = UserSession.userInfo.user_id.toString()
            // Two fixed user ids are excluded from the profile broadcast.
            if (userId != "391052314124746752" && userId != "383594043285798917") {
                // Runs only when the current room has a roomState. The message carries the user
                // info as JSON, plus avatar and name when that info is non-null.
                PartyRoomManager.instance.room?.roomState?.run {
                    val msg = VoiceEngineHolder.instance.createRtmClient().createMessage("party_chat_send_profile")
                    val userInfo = VirtualUserModel.getUserInfo()
                    val content = hashMapOf<String, Any>()
                    content["info"] = JsonUtils.toJson(userInfo)
                    userInfo?.run {
                        content["avatar"] = avatar_url
                        content["name"] = nickname
                    }
                    sendMessage(msg, content, true)
                }
            }
        }
        AppsFlyerLib.getInstance()
            .logEvent(NimiApp.appInstance, "af_enter_party", emptyMap())
        val fbLogger = InternalAppEventsLogger(NimiApp.appInstance, null)
        // A throw from the Facebook logger is passed to CrashShieldHandler rather than aborting the
        // success path.
        if (!CrashShieldHandler.isObjectCrashing(fbLogger)) {
            try {
                fbLogger.logEvent("fb_enter_party", null)
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, fbLogger)
            }
        }
        AppLog.logDebug("PartyChatInterceptor", "report fb_enter_party")
        EventBuilder("voice_room").apply {
            putString("action", "enter_room")
            putString("room_id", room.id)
            putString("source", source)
        }.send()
        // The callback runs after all analytics are sent and before the entry date is stored.
        callback()
        // The key holds one yyyy-MM-dd string from TimeUtils.now(), so later entries on any day
        // overwrite it.
        KvStore.putScopedString("key_last_entry_party_date", DateFormats.format(TimeUtils.now(), "yyyy-MM-dd"))
    }

}

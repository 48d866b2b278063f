package app.login2

import analyse.logout
import analyse.EventBuilder
import android.content.Intent
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import auth.SignOutListener
import cache.CachedProfile
import callback.LogoutResultCallback
import chat.AutoMessageManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.nimimodel.IMType
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.app.login.entity.HXToken
import com.zenretix.nearby.app.login.entity.JwtToken
import com.zenretix.nearby.app.login.entity.OpenIMToken
import com.zenretix.nearby.app.login.entity.UserInfo
import com.tencent.mmkv.MMKV
import app.executor.AppExecutors
import app.hilt.fragment.DeferredLogoutCallback
import app.hilt.fragment.HxLogoutCallback
import app.hilt.fragment.OpenIMHelper
import app.hilt.fragment.OpenIMPendingTask
import io.openim.android.sdk.OpenIMClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lifecycle.ActivityStack
import media.AudioPlayerManager
import party.PartyLevelManager
import party.PartyManager
import rtm.LeaveChannelCallback
import rtm.RtmManager
import stats.UsageTracker
import util.Logger
import util.Prefs

class LogoutTask(private val code: Int, private val message: String) : Runnable {
    override fun run() {
        // All work is guarded by this check; when it is false, run does nothing.
        if (UserSession.isLoggedIn2()) {
            Logger.log("Login", "logout,errorCode:$code,msg:$message")
            UserSession.loginStore.clearAll()
            val event = EventBuilder("login")
            event.putString("action", "logout")
            // Code 0 is reported as "manual", any other code as "system"; the raw code and message
            // are sent too.
            event.putString("type", if (code == 0) "manual" else "system")
            event.putInt(code, "code")
            event.putString("message", message)
            event.send()

            // Session fields are replaced with fresh empty instances rather than null.
            UserSession.jwtToken = JwtToken()
            UserSession.userInfo = UserInfo()
            UserSession.hxToken = HXToken()
            UserSession.openIMToken = OpenIMToken()

            EMClient.getInstance().logout(true, HxLogoutCallback())
            // If OpenIM is not initialized yet, the logout is queued to run after init instead of
            // being called now.
            if (IMType.enableOpenIM) {
                // OpenIM 尚未初始化时交由其初始化后再执行
                if (!OpenIMHelper.isInitialized) {
                    OpenIMHelper.runAfterInit(OpenIMPendingTask(2, DeferredLogoutCallback()))
                } else {
                    OpenIMClient.getInstance().logout(LogoutResultCallback())
                }
            }
            // Runs asynchronously on the main dispatcher, so it may finish after run returns.
            CoroutineScope(Dispatchers.Main).launch {
                logout()
            }

            UsageTracker.lastTime = 0L
            CachedProfile.value = null
            AutoMessageManager.stopTimer()
            AutoMessageManager.cancelPending()
            AutoMessageManager.sendCount = 0
            Prefs.putInt(0, "key_send_fake_msg_times")
            AutoMessageManager.state.queue.clear()
            AutoMessageManager.state.history.clear()

            AudioPlayerManager.stop()
            // The listener is removed before release, and the field is nulled so the released
            // player is not reused.
            AudioPlayerManager.player?.let { player ->
                player.removeListener(AudioPlayerManager.listener)
                player.release()
            }
            AudioPlayerManager.player = null

            val rtmManager = UserSession.rtmManager
            // State is reset before leaving the channel; leaving is skipped when there is no
            // channel.
            rtmManager.state = RtmManager.State.NONE
            rtmManager.channel?.leave(LeaveChannelCallback())

            val partyManager = PartyManager.getInstance()
            partyManager.roomCache.clear()
            val room = partyManager.room
            // exitRoom runs only when a room is currently set.
            if (room != null) {
                partyManager.exitRoom(room, 0)
            }
            MMKV.defaultMMKV().remove("sp_party_level_info")
            PartyLevelManager.getInstance().clear()
            UserSession.sortType = "Newest"

            // Without a current context no screen is opened, but the remaining cleanup still runs.
            val context = ActivityStack.currentContext()
            if (context != null) {
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("from", "logout")
                intent.putExtra("message", message)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivity(intent)
            }

            // Login flow is reset: no pending item, not completed, progress -1, empty message.
            LoginFlowState.pending = null
            LoginFlowState.completed = false
            LoginFlowState.progress.value = -1
            LoginFlowState.message.value = ""

            // Google sign-out and credential clearing run last and report asynchronously to their
            // callbacks.
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build()
            val client = GoogleSignIn.getClient(NimiApp.context, options)
            client.signOut().addOnCompleteListener(SignOutListener())

            CredentialManager.create(NimiApp.context).clearCredentialStateAsync(
                ClearCredentialStateRequest(),
                CancellationSignal(),
                AppExecutors.io,
                ClearCredentialCallback()
            )
        }
    }
}

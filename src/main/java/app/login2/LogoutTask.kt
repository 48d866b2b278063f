/*
 * Tears down a logged-in session in one pass when run. It logs and records the logout, then
 * replaces the session tokens with empty ones and signs out of both chat SDKs and the analytics
 * session. It clears ad, balance, party-room and profile state, and restarts MainActivity in a
 * fresh task. Google sign-in and stored credentials are cleared last. `code` and `message` only
 * feed the logs, the event and the restart intent.
 */
package app.login2

import analyse.logout
import analyse.EventBuilder
import android.content.Intent
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.hyphenate.EMCallBack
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
import app.ads.RewardAdController
import app.ads2.RewardAdManager
import app.balance.AccountManager
import app.chat2.DelayedTask
import app.chat2.ImEvents
import app.chat2.OpenImManager
import app.di.AppState
import app.files.AppLog
import app.files.KvStore
import app.party.listeners.VirtualChannel
import app.party3.PartyRoomManager
import app.userinfo.QuietChannelCallback
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * `code` decides whether the event is typed manual or system. `message` is logged and forwarded to
 * MainActivity.
 */
class LogoutTask(private val code: Int, private val message: String?) : Runnable {
    override fun run() {
        // Nothing at all happens unless `isLoggedIn2()` reports a session.
        if (UserSession.isLoggedIn2()) {
            AppLog.logMessage("Login", "logout,errorCode:$code,msg:$message")
            UserSession.getLoginStore().clearAll()
            val event = EventBuilder("login")
            event.putString("action", "logout")
            // Code 0 is recorded as "manual"; every other code, negatives included, is recorded as
            // "system".
            event.putString("type", if (code == 0) "manual" else "system")
            event.putInt(code, "code")
            event.putString("message", message)
            event.send()

            UserSession.jwtToken = JwtToken()
            UserSession.userInfo = UserInfo()
            UserSession.hxToken = HXToken()
            UserSession.openImToken = OpenIMToken()

            // The result of the Hyphenate logout is only logged; the remaining steps run without
            // waiting for it.
            EMClient.getInstance().logout(true, object : EMCallBack {
                override fun onSuccess() {
                    AppLog.logMessage("Login", "hx logout success")
                }

                override fun onError(code: Int, error: String) {
                    AppLog.logMessage("Login", "hx logout error:$code,$error")
                }
            })
            if (IMType.enableOpenIM) {
                // OpenIM 尚未初始化时交由其初始化后再执行
                val openImLogout = Runnable { OpenIMClient.getInstance().logout(object : OnBase<String> {}) }
                if (!OpenImManager.initializing) {
                    OpenImManager.enqueue(DelayedTask(2, openImLogout))
                } else {
                    openImLogout.run()
                }
            }
            // analyse.logout runs in a new coroutine on the main dispatcher. It is not awaited, so
            // the teardown below continues right away.
            CoroutineScope(Dispatchers.Main).launch {
                logout()
            }

            ImEvents.lastTimestamp = 0L
            AccountManager.balanceLiveData.value = null
            // The pending reset task is removed before the counter is zeroed, so a late run cannot
            // act on the cleared state.
            RewardAdController.mainHandler.removeCallbacks(RewardAdController.messageSentResetTask)
            RewardAdController.pendingMessage = null
            RewardAdController.messageSentCount = 0
            KvStore.putScopedInt(0, "key_send_fake_msg_times")
            RewardAdController.pendingUnitIds.clear()
            RewardAdController.readyUnitIds.clear()

            RewardAdManager.stopLocalAd()
            // The listener is detached before release, so the released player reports nothing back
            // to RewardAdManager.
            RewardAdManager.player?.let { player ->
                player.removeListener(RewardAdManager.playerListener)
                player.release()
            }
            RewardAdManager.player = null

            val virtualChannel = UserSession.repositoryLazy.value
            virtualChannel.state = VirtualChannel.ChannelState.NONE
            // The channel state is set to NONE before leaving, and the leave result goes to a
            // QuietChannelCallback.
            virtualChannel.channel?.leave(QuietChannelCallback())

            val partyManager = PartyRoomManager.getInstance()
            // The room map is cleared before leaving the current room.
            partyManager.map.clear()
            val room = partyManager.room
            // leaveRoom runs only when a room is currently set.
            if (room != null) {
                partyManager.leaveRoom(room, 0)
            }
            MMKV.defaultMMKV().remove("sp_party_level_info")
            UserSession.sortMode = "Newest"

            // The new task and clear task flags replace the whole back stack with a fresh
            // MainActivity carrying "from"="logout" and the message. This step is skipped when
            // there is no current activity.
            val context = AppState.getCurrentBaseActivity()
            if (context != null) {
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("from", "logout")
                intent.putExtra("message", message)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivity(intent)
            }

            // The party profile kept in memory is forgotten: none, not loaded, rank status -1, no
            // rank icon.
            VirtualUserModel.userInfo = null
            VirtualUserModel.dressLoaded = false
            VirtualUserModel.statusLiveData.value = -1
            VirtualUserModel.nameLiveData.value = ""

            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build()
            // Signing out needs a GoogleSignIn client built with sign-in options; the completion
            // is only logged.
            val client = GoogleSignIn.getClient(NimiApp.context, options)
            client.signOut().addOnCompleteListener { AppLog.logMessage("Login", "google sign out") }

            // Stored Credential Manager state is cleared asynchronously on the background pool,
            // and CredentialStateCallback receives the outcome.
            CredentialManager.create(NimiApp.context).clearCredentialStateAsync(
                ClearCredentialStateRequest(),
                CancellationSignal(),
                AppExecutors.backgroundPool,
                CredentialStateCallback()
            )
        }
    }
}

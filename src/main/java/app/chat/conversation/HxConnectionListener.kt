/*
 * Reports each Hyphenate connect and disconnect as a "tech" analytics event, and reacts to
 * connection and token changes. The first qualifying event after ImEvents.lastTimestamp is set is
 * marked as the init event and carries the elapsed duration. hasConnectedOnce is shared by both
 * callbacks, so only one of them ever sends that init event. When IMType.isHx holds, a connect
 * starts a server data load on IO and a disconnect hands a logout task to the main thread. Token
 * expiry posts error 202 to UserSession, and near-expiry starts a token refresh on IO.
 */
package app.chat.conversation

import analyse.EventBuilder
import app.auth.network.TokenRefresher
import app.chat2.FcmTokenReporter
import app.chat2.ImEvents
import app.chat2.ImLogoutTask
import app.chat2.ImRefreshTask
import app.di.AppState
import app.chat2.loadHxDataFromServer
import app.executor.AppExecutors
import app.files.AppLog
import app.login2.UserSession
import com.hyphenate.EMConnectionListener
import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.nimimodel.IMType
import com.zenretix.nearby.app.im.ImLoginHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Huanxin connection state listener.
 * Reports IM connection events to analytics and updates IM model status.
 */
class HxConnectionListener : EMConnectionListener {
    /**
     * Never reset here. Once either callback has sent the init event, later connects report
     * is_init false and later disconnects omit it.
     */
    var hasConnectedOnce = false
    override fun onConnected() {
        // While ImEvents.lastTimestamp is 0 or less, the flag stays false, so a later callback can
        // still become the init event.
        if (!hasConnectedOnce && ImEvents.lastTimestamp > 0) {
            hasConnectedOnce = true
            EventBuilder("tech").apply {
                putString("action", "im_connect")
                putBoolean("is_init", true)
                putBoolean("in_background", !AppState.isForeground)
                putString("provider", "huanxin")
                // putLong takes the value before the key. For example, lastTimestamp 10000 and now
                // 12500 give a duration of 2500 ms.
                putLong(System.currentTimeMillis() - ImEvents.lastTimestamp, "duration")
                putBoolean("success", true)
                track()
            }
        } else {
            // Non-init connects carry no duration.
            EventBuilder("tech").apply {
                putString("action", "im_connect")
                putBoolean("is_init", false)
                putBoolean("in_background", !AppState.isForeground)
                putString("provider", "huanxin")
                putBoolean("success", true)
                track()
            }
        }
        if (IMType.isHx) {
            AppLog.logDebug("HxConnectionListener", "onConnected")
            // The load is launched in GlobalScope, so this callback returns before it finishes and
            // the load is not tied to the listener's lifetime.
            GlobalScope.launch(Dispatchers.IO) { loadHxDataFromServer() }
        }
        val pendingUid = ImLoginHelper.pendingConversationId
        if (!pendingUid.isNullOrEmpty()) {
            val client = EMClient.getInstance()
            if (client.isLoggedIn && client.isConnected) {
                // Runs only when a pending conversation id is set and the client reports being
                // both logged in and connected; the reporter then runs 5000 ms later.
                AppExecutors.runDelayed(FcmTokenReporter(), 5000)
            }
        }
    }

    override fun onDisconnected(error: Int) {
        // Every disconnect event has success false and the SDK error code as a string in
        // failed_reason.
        EventBuilder("tech").putString("action", "im_connect").apply {
            putBoolean("in_background", !AppState.isForeground)
            putString("provider", "huanxin")
            putBoolean("success", false)
            putString("failed_reason", error.toString())
            if (!hasConnectedOnce && ImEvents.lastTimestamp > 0) {
                hasConnectedOnce = true
                putLong(System.currentTimeMillis() - ImEvents.lastTimestamp, "duration")
                putBoolean("is_init", true)
            }
            track()
        }
        if (IMType.isHx) {
            // The logout task receives the same error code and runs on the main thread through
            // AppExecutors.
            AppLog.logDebug(TAG, "HxConnectionListener onDisconnected error = $error")
            (if (IMType.isHx) ImLogoutTask(error) else ImRefreshTask())
                .let { task -> AppExecutors.runOnMain(task) }
        }
    }

    override fun onTokenExpired() {
        super.onTokenExpired()
        // The expiry surfaces through UserSession as code 202.
        UserSession.postError(202, "token expired")
    }

    override fun onTokenWillExpire() {
        super.onTokenWillExpire()
        // The refresh runs on IO, so it does not block the SDK callback.
        GlobalScope.launch(Dispatchers.IO) { TokenRefresher.refreshToken("refresh token from hx connect") }
    }

    companion object {
        private const val TAG = "IMModel"
    }
}

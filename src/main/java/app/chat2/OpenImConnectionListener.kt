/*
 * Handles OpenIM connection state. Failures, kick-offs and token expiry are tracked through
 * OpenImManager.reportConnectResult. A successful connect tracks a one-time "im_connect" event
 * timed from OpenImManager.enqueueJob. When IMType.isHx is false it also starts
 * loadHxDataFromServer on an IO coroutine, and on every success it posts OpenImConnectedEvent on
 * EventBus.
 */
package app.chat2

import org.greenrobot.eventbus.EventBus

import com.hyphenate.easeui.nimimodel.IMType
import io.openim.android.sdk.listener.OnConnListener
import app.di.AppState
import app.executor.AppExecutors
import app.files.AppLog
import analyse.EventBuilder
import app.chat.OpenImConnectedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OpenImConnectionListener : OnConnListener {
    override fun onConnectFailed(code: Long, msg: String?) {
        AppLog.logMessage("OpenIm", "connect failed code=$code, msg=${msg ?: ""}")
        OpenImManager.reportConnectResult(code, msg)
        // Outside Hx mode, a failed connect also posts ImRefreshTask to the main thread.
        if(!IMType.isHx) {
            AppLog.logMessage("IMModel", "HxConnectionListener onDisconnected error = ${code.toInt()}")
            if(IMType.isHx){
                AppExecutors.runOnMain(ImLogoutTask(code.toInt()))
            }else{
                AppExecutors.runOnMain(ImRefreshTask())
            }
        }
    }

    override fun onConnectSuccess() {
        AppLog.logMessage("OpenIm", "connect success")
        // connectReported is shared with reportConnectResult, so only the first outcome in the
        // process, success or failure, carries a duration. For example, a login started at 1000 ms
        // that connects at 1800 ms reports a duration of 800.
        if (!OpenImManager.connectReported) {
            OpenImManager.connectReported = true
            val event = EventBuilder("tech").apply {
                putString("action", "im_connect")
                putBoolean("is_init", true)
                putBoolean("in_background", !AppState.isForeground)
                putString("provider", "openim")
                putLong(
                    System.currentTimeMillis() - OpenImManager.enqueueJob,
                    "duration"
                )
                putBoolean("success", true)
            }
            event.track()
        }
        if(!IMType.isHx){
            AppLog.logMessage("HxConnectionListener", "onConnected")
            // GlobalScope is not tied to any screen, so the load keeps running after the caller's
            // UI is gone.
            GlobalScope.launch(Dispatchers.IO) { loadHxDataFromServer() }
        }
        // Posted on every successful connect, including reconnects.
        EventBus.getDefault().post(OpenImConnectedEvent())
    }

    override fun onConnecting() {
        AppLog.logMessage("OpenIm", "connecting")
    }

    override fun onKickedOffline() {
        AppLog.logMessage("OpenIm", "kick off")
        // Uses code 0 with fixed text, so failed_reason reads "0, kick off".
        OpenImManager.reportConnectResult(0, "kick off")
    }

    override fun onUserTokenExpired() {
        AppLog.logMessage("OpenIm", "token expired")
        OpenImManager.reportConnectResult(0, "token expired")
    }

}

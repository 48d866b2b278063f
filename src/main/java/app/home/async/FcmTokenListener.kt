/*
 * Handles the result of an FCM registration token request. A failed task is only logged. On
 * success, the token goes to the IM client after a delay if that client is logged in and
 * connected; otherwise it is parked in ImLoginHelper.pendingConversationId. Independently, the
 * token is reported to the backend through the HomeViewModel, if one is still reachable.
 */
package app.home.async

import app.executor.AppExecutors
import app.files.AppLog
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.hyphenate.chat.EMClient
import com.zenretix.nearby.app.home.viewmodels.HomeViewModel
import com.zenretix.nearby.app.im.ImLoginHelper
import app.analytics.ErrorLogger
import java.lang.ref.WeakReference

class FcmTokenListener : OnCompleteListener<String> {

    /**
     * Held weakly so a pending task does not keep the view model alive; if it is unset or cleared
     * when the task completes, the backend report is skipped.
     */
    var modelRef: WeakReference<HomeViewModel>? = null

    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            ErrorLogger.log("Fetching FCM registration error, msg:", task.exception?.localizedMessage, "push")

            return
        }

        // Get new FCM registration token
        val token = task.result
        AppLog.logDebugAll("HomeViewModel", "Fetching FCM registration success, token:$token")
        if (EMClient.getInstance().isLoggedIn && EMClient.getInstance().isConnected) {
            // 5秒后再去上报token
            AppExecutors.Dispatcher.runDelayed({ EMClient.getInstance().sendFCMTokenToServer(token) }, 5 * 1000L)
        } else {
            ImLoginHelper.pendingConversationId = token
            AppLog.logMessage("IMModel", "do not report fcm token, " + "hx login status is ${EMClient.getInstance().isLoggedIn}, connect status is ${EMClient.getInstance().isConnected}")
        }
        modelRef?.get()?.let {
            it.requestWithResult({ ReportFcmTokenJob(it, token).run() }, NoOpConsumer, ReportFcmTokenErrorLogger)
        }
    }
}

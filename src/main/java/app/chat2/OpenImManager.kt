/*
 * Holds process-wide OpenIM state shared by the listener classes: queued start-up tasks,
 * already-handled message ids, relay lists, the login start time and a one-shot connect-report
 * flag. initAndLogin either queues a delay-1 login task or logs in at once, and runPendingTasks
 * later drains the queue in delay order. enqueueJob times both login and connect. None of the
 * fields or lists are synchronized.
 */
package app.chat2

import analyse.EventBuilder
import com.hyphenate.easeui.nimimodel.IMType
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnConversationListener
import app.di.AppState
import app.files.AppLog
import app.session.SessionTask
import java.util.HashSet

object OpenImManager {

    /**
     * Holds at most one task per delay value, which enqueue enforces.
     */
    val pendingTasks = ArrayList<DelayedTask>()
    /**
     * Ids that the message listener checks before it shows a popup.
     */
    val handledMsgIds = HashSet<String>()
    var initializing = false
    /**
     * Millisecond timestamp of the latest login start, used as the base for login and connect
     * durations.
     */
    var enqueueJob: Long = 0

    val advMsgListeners = ArrayList<OnAdvanceMsgListener>()
    val conversationListeners = ArrayList<OnConversationListener>()
    /**
     * Set by whichever of onConnectSuccess or reportConnectResult reports first; while it is true,
     * neither sends is_init or duration again.
     */
    var connectReported = false

    /**
     * Example: with a queue of [delay 3], enqueuing delay 1 finds no match, clears the queue and
     * gives [1]; enqueuing delay 3 then appends, giving [1, 3]; enqueuing another delay 1 replaces
     * index 0.
     */
    fun enqueue(delayedTask: DelayedTask) {
        val index = pendingTasks.indexOfFirst { task ->
            task.delay == delayedTask.delay
        }
        if (index == -1) {
            if (delayedTask.delay == 2 || delayedTask.delay == 1) {
                pendingTasks.clear()
            }
            pendingTasks.add(delayedTask)
        } else {
            pendingTasks[index] = delayedTask
        }
    }

    /**
     * Runs the tasks queued while the SDK was initializing (login first, by delay), once.
     */
    fun runPendingTasks() {
        // Takes a sorted copy and clears the queue before running, so a task that enqueues during
        // the run lands in the emptied list and waits for the next call.
        val tasks = pendingTasks.sortedBy { it.delay }
        pendingTasks.clear()
        tasks.forEach { it.task.run() }
    }

    /**
     * Returns early when loginStatus is 2 or 3. If either credential is null or empty it does
     * nothing at all, not even tracking.
     */
    fun login(hx_username: String?, hx_password: String?) {
        // 登录流程
        if (OpenIMClient.getInstance().loginStatus == 2
            || OpenIMClient.getInstance().loginStatus == 3
        ) return
        if (!hx_username.isNullOrEmpty() && !hx_password.isNullOrEmpty()) {
            AppLog.logMessage("OpenIm", "login start id=$hx_username")
            enqueueJob = System.currentTimeMillis()
            OpenIMClient.getInstance().login(object : OnBase<String?> {
                override fun onSuccess(data: String?) {
                    AppLog.logMessage("OpenIm", "login success data=" + (data ?: ""))
                    val event = EventBuilder("tech").putString("action", "im_login").apply {
                        putBoolean("in_background", !AppState.isForeground)
                        putString("provider", "openim")
                        putString("hx_user_id", hx_username)
                        putLong(
                            System.currentTimeMillis() - enqueueJob,
                            "duration"
                        )
                        putBoolean("success", true)
                    }
                    event.track()
                }

                override fun onError(code: Int, error: String) {
                    AppLog.logMessage("OpenIm", "login error code=$code, msg=$error")
                    val event = EventBuilder("tech").putString("action", "im_login").apply {
                        putBoolean("in_background", !AppState.isForeground)
                        putString("provider", "openim")
                        putLong(
                            System.currentTimeMillis() - enqueueJob,
                            "duration"
                        )
                        putBoolean("success", false)
                        putString("hx_user_id", hx_username)
                        putString("failed_reason", "$code, $error")
                    }
                    event.track()
                }
            }, hx_username, hx_password)
        }
    }

    fun initAndLogin(hx_username: String, hx_password: String) {
        if (!IMType.enableOpenIM) {
            return
        }

        // When initializing is false, the credentials are queued as a delay-1 task, which also
        // clears queued tasks of other delays; otherwise login runs immediately.
        if (!initializing) {
            enqueue(DelayedTask(1, SessionTask(1, hx_username, hx_password)))
            AppLog.logMessage("OpenIm","openim init is doing")
        } else {
            login(hx_username, hx_password)
        }
    }

    /**
     * Always tracks a failure; for example, code 5 with a null message gives the failed_reason "5,
     * ".
     */
    fun reportConnectResult(errCode: Long, errorMsg: String?) {
        val event = EventBuilder("tech").putString("action", "im_connect").apply {
            putBoolean("in_background", !AppState.isForeground)
            putString("provider", "openim")
            putBoolean("success", false)
            putString("failed_reason", "$errCode, ${errorMsg ?: ""}")
            if (!connectReported) {
                connectReported = true
                putLong(
                    System.currentTimeMillis() - enqueueJob,
                    "duration"
                )
                putBoolean("is_init", true)
            }
        }
        event.track()
    }
}

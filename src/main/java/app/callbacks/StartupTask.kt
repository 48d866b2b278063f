/*
 * Selects by kind one startup action on target: queuing a FetchAnimationTask, calling static SDK
 * helpers, or, in the fallback branch, initializing a WebView for the Application. Each branch
 * casts target itself, so a mismatched kind fails with a ClassCastException when the task runs.
 */
package app.callbacks

import android.app.Application
import android.os.RemoteException
import android.util.Log

import androidx.room.o_2

import app.bootstrap.WebViewInitializer

import com.applovin.impl.sdk.f_2
import com.appsflyer.internal.AFj1vSDK
import com.inmobi.media.p0_2
import com.inmobi.media.w0_2

import executors.TaskExecutors

class StartupTask(
    val target: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val t = target as `FetchAnimationTask`
                // The task is wrapped in a ReceiverTask with kind 0, so that on the background
                // executor it is started only if it has not already finished.
                TaskExecutors.backgroundExecutor().execute(`ReceiverTask`(t, 0))
            }
            1 -> {
                val observer = target as `o_2`
                try {
                    // Nothing is registered here; a failed registration would only be logged
                } catch (e: RemoteException) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
                }
            }
            2 -> {
                val f = target as `f_2`
                f_2.a(f)
            }
            3 -> {
                val client = target as `AFj1vSDK`
                AFj1vSDK.c(client)
            }
            4 -> {
                val tactics = target as `w0_2`
                p0_2.a(tactics)
            }
            else -> {
                val application = target as `Application`
                `WebViewInitializer`.`initWebView`(application)
            }
        }
    }
}

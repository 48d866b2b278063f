/*
 * Runs one of four tasks chosen by type, casting owner and callback to the types that task needs.
 * If the pairing is wrong, the cast fails with a ClassCastException when the task runs.
 */
package app.callbacks

import com.facebook.appevents.InternalAppEventsLogger
import android.content.Context
import android.os.Bundle
import app.session.SessionTask
import com.inmobi.media.p5_2
import crashshield.CrashShield
import events.EventReporter
import sdk.SdkContext

class TaskRunner(@JvmField val type: Int, @JvmField val owner: Any?, @JvmField val callback: Any?) : Runnable {
    override fun run() {
        // Each value of [type] selects one of several tasks.
        when (type) {
            1 -> com.applovin.impl.mediation.g_2.r(owner as com.applovin.impl.mediation.g_2, callback as Runnable)
            // Logs the event only while EventReporter is not marked as crashing, and any throwable
            // from logging goes to CrashShield instead of propagating.
            2 -> {
                val eventName = owner as String
                val parameters = callback as Bundle
                if (!CrashShield.isObjectCrashing(EventReporter::class.java)) {
                    try {
                        val context: Context = SdkContext.getApplicationContext()
                        InternalAppEventsLogger(context, null).logEvent(eventName, parameters)
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(EventReporter::class.java, e)
                    }
                }
            }
            // Runs the task and reports the outcome to the handle's owner: onSuccess with null on
            // a normal return, or onError with the exception otherwise. Errors are not caught.
            3 -> {
                val runnable = owner as Runnable
                val handle = callback as SessionTask.Handle
                try {
                    runnable.run()
                    handle.owner.onSuccess(null)
                } catch (t: Exception) {
                    handle.owner.onError(t)
                }
            }
            else -> p5_2.c(owner as p5_2, callback as String)
        }
    }
}

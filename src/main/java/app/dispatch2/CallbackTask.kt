/*
 * Carries a kind number and two untyped values; run casts them for the branch chosen by kind and
 * hands them on, and any kind above 5 runs the last branch. Kinds 2 and 3 hold logic of their own:
 * event persistence behind a crash guard, and a one-time hand-off of a provider to a waiting
 * callback.
 */
package app.dispatch2

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import appevents.AccessTokenAppId
import appevents.AppEvents
import appevents.EventQueue
import appevents.EventStore
import com.appsflyer.internal.AFi1jSDK
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.X0
import di.DoubleCheckProvider
import inject.DeferredValue
import inject.ProviderOfType
import safety.CrashGuard

// Runs one of several deferred callbacks, chosen by kind, on the two stored arguments.
class CallbackTask(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> { val holder = target as EventFactory.SessionCallbackHolder; val session = argument as CameraCaptureSession; holder.callback.onActive(session) }
            1 -> { val sdk = target as AFi1jSDK; val context = argument as Context; AFi1jSDK.a(sdk, context) }
            2 -> {
                val appId = target as AccessTokenAppId
                val appEvents = argument as AppEvents
                // If the guard reports EventQueue as disabled, persistence is skipped silently;
                // otherwise any Throwable from persist goes to the guard instead of reaching the
                // executing thread.
                if (!CrashGuard.isDisabled(EventQueue::class.java)) {
                    try {
                        EventStore.persist(appId, appEvents)
                    } catch (e: Throwable) {
                        CrashGuard.handle(EventQueue::class.java, e)
                    }
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val holder = target as DoubleCheckProvider<Any?>
                @Suppress("UNCHECKED_CAST")
                val provider = argument as ProviderOfType<Any?>
                // EMPTY marks a holder whose provider has never been set, so running this branch a
                // second time on the same holder throws.
                if (holder.provider !== DoubleCheckProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val pending: DeferredValue.Callback<Any?>?
                synchronized(holder) {
                    pending = holder.pending
                    holder.pending = null
                    holder.provider = provider
                }
                // If the holder had no pending callback, this throws NullPointerException, after
                // the provider has already been installed.
                pending!!.onAvailable(provider)
            }
            4 -> { val banner = target as InMobiBanner; val action = argument as Function0<*>; InMobiBanner.a(banner, action) }
            5 -> { val media = target as com.inmobi.media.k_2; val value = argument as String; X0.b(media, value) }
            else -> { val value = target as String; val callback = argument as Function1<*, *>; com.vungle.ads.internal.util.j_2.a(value, callback) }
        }
    }
}

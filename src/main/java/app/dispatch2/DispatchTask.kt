/*
 * Bundles a kind number with two untyped values; run casts them to the types the chosen branch
 * expects and forwards them, and any kind above 4 runs the last branch.
 */
package app.dispatch2

import android.app.Activity
import android.hardware.camera2.CameraDevice
import com.inmobi.media.p5_2

// Runs one of several deferred calls, chosen by kind, on the two stored arguments.
class DispatchTask(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // Passes the closed camera to the callback stored in the holder.
            0 -> { val holder = target as LoginBaseFragment.CameraStateHolder; val camera = argument as CameraDevice; holder.callback.onClosed(camera) }
            1 -> {
                val tracker = target as androidx.room.o_2
                val tables = argument as Array<String>
                tables.copyOf()
                // This path always ends in a NullPointerException.
                throw NullPointerException()
            }
            2 -> { val ad = target as com.applovin.impl.mediation.g_2; val activity = argument as Activity; com.applovin.impl.mediation.g_2.t(ad, activity) }
            3 -> { val sdk = target as com.applovin.impl.sdk.j_2; val value = argument as String; com.applovin.impl.sdk.j_2.m(sdk, value) }
            // Uses the same casts as kind 2 of ActionTask, but passes the listener's two fields to
            // Q instead of u.
            4 -> { val listener = target as com.google.android.exoplayer2.drm.e_2.a_2; val dispatcher = argument as com.google.android.exoplayer2.drm.e_2; dispatcher.Q(listener.a, listener.b) }
            else -> { val media = target as p5_2; val value = argument as String; p5_2.a(media, value) }
        }
    }
}

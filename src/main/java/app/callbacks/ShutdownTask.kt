/*
 * Dispatches on kind to one action on target, cast to the type that branch needs: updating a
 * FetchAnimationTask, notifying an adapter of data changes, or passing target to a static helper
 * of its own library. Any kind above 4 takes the last branch.
 */
package app.callbacks

import androidx.compose.material.ripple.RippleHostView
import androidx.room.o_2

import com.applovin.impl.w4_2
import com.appsflyer.internal.AFj1vSDK
import com.inmobi.media.p0_2
import com.inmobi.media.w0_2

import kotlin.jvm.internal.Intrinsics

class ShutdownTask(
    val target: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val t = target as `FetchAnimationTask`
                t.update()
            }
            1 -> {
                val obj = target as `RippleHostView`
                `RippleHostView`.a(obj)
            }
            2 -> {
                val observer = target as `o_2`
                // The observer is never initialized, so reading it always fails
                Intrinsics.throwUninitializedPropertyAccessException("observer")
            }
            3 -> {
                val adapter = target as `w4_2`
                // This is called directly on whatever thread runs the task; the task itself does
                // no thread switching.
                adapter.`notifyDataSetChanged`()
            }
            4 -> {
                val client = target as `AFj1vSDK`
                AFj1vSDK.b(client)
            }
            else -> {
                val tactics = target as `w0_2`
                p0_2.b(tactics)
            }
        }
    }
}

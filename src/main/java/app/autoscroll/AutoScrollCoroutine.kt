/*
 * Runs e1_2.b from 0 to targetOffset with offsetAnimatable, adding a of each value's gap from
 * offsetRef.b onto offsetRef.b.
 */
package app.autoscroll

import kotlin.jvm.internal.g0_2
import x0.e1_2
import x0.l_2
import z0.b1_2

suspend inline fun app.autoscroll.AutoScrollCoroutine(
    targetOffset: Float,
    offsetAnimatable: l_2<Float>,
    offsetRef: g0_2
) {
    e1_2.b(0.0f, targetOffset, animationSpec = offsetAnimatable) { value, _ ->
        offsetRef.b += a(value - offsetRef.b)
    }
}

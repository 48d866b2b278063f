/*
 * Wraps the result of a1_2.a applied to span.a() in a b_2.
 */
package app.list.track

import e1.a1_2
import e1.b_2
import e1.g0_2

object ItemSizeProvider : Function1<g0_2, b_2> {
    override fun invoke(span: g0_2): b_2 = b_2(a1_2.a(span.a()))
}

/*
 * On invoke, builds a value from 0 and c_2.c of offsetProvider.d(), then passes scope, placeable
 * and it to y0_2.a_2.g.
 */
package com.zenretix.nearby.app

import mv.c_2
import t3.m_2
import x0.b_2
import x0.p_2
import x2.y0_2

class OffsetLayoutLambda(
    private val placeable: y0_2,
    private val offsetProvider: b_2<Float, p_2>
) : Function1<y0_2.a_2, Unit> {
    override fun invoke(scope: y0_2.a_2) {
        val offset = m_2.a(0, c_2.c(offsetProvider.d()))
        y0_2.a_2.g(scope, placeable, offset)
    }
}

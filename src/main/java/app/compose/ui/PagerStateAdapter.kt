/*
 * Implements o0_2 by forwarding to the wrapped j0_2 state. Index scrolling runs a k0_2 for that
 * index through state.a with h1_2.Default, and delta scrolling goes to a1_2.b.
 */
package app.compose.ui

import app.compose.ui.j0_2
import app.compose.ui.k0_2
import f1.o0_2
import app.util.b_2
import y0.h1_2
import z0.a1_2

class PagerStateAdapter(
    @JvmField val state: j0_2,
    @JvmField val reverseLayout: Boolean
) : o0_2 {

    override fun a(): Int {
        return state.h()
    }

    override fun b(): Boolean {
        return state.b()
    }

    override fun g(): b_2 {
        // reverseLayout swaps the sign pair: b_2(-1, 1) when true, b_2(1, -1) when false.
        return if (reverseLayout) b_2(-1, 1) else b_2(1, -1)
    }

    override fun c(): Int {
        return state.g()
    }

    override suspend fun e(index: Int) {
        val saver = j0_2.A
        state.a(h1_2.Default, k0_2(state, index, 0, null))
    }

    override suspend fun f(delta: Float) {
        a1_2.b(delta, state)
    }
}

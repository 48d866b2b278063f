package app.compose.ui

import kotlin.jvm.internal.Lambda
import x2.y0_2

class NoOpAction(arity: Int) : Lambda<Unit>(arity), (y0_2.a_2) -> Unit {

    companion object {
        /**
         * invoke does nothing, so this one shared instance serves every caller.
         */
        @JvmField
        val NO_OP_ACTION = NoOpAction(1)
    }

    override fun invoke(scope: y0_2.a_2) {
    }

}

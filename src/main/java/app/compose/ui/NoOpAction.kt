/*
 * A placement-scope function whose invoke does nothing; NO_OP_ACTION holds one shared instance
 * built with arity 1.
 */
package app.compose.ui

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.layout.Placeable

class NoOpAction(arity: Int) : Lambda<Unit>(arity), (Placeable.PlacementScope) -> Unit {

    companion object {
        @JvmField
        val NO_OP_ACTION = NoOpAction(1)
    }

    override fun invoke(scope: Placeable.PlacementScope) {
    }

}

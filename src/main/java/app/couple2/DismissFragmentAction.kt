/*
 * Wraps a RingWallFragment so that callers get a plain callback that dismisses it.
 */
package app.couple2

import kotlin.Unit

class DismissFragmentAction(private val fragment: RingWallFragment) : () -> Unit {
    override fun invoke(): Unit {
        fragment.dismiss()
    }
}

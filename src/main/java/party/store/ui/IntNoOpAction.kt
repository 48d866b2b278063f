/*
 * A shared Int callback that ignores its argument, usable as an empty default.
 */
package party.store.ui

object IntNoOpAction : Function1<Int, Unit> {

    override fun invoke(p1: Int) {
        // no-op
    }
}

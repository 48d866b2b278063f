/*
 * A shared no-argument function object that does nothing when invoked.
 */
package party.store.ui

class NoOpAction : Function0<Unit> {
    override fun invoke() = Unit

    companion object {
        val instance: Function0<Unit> = NoOpAction()
    }
}

/*
 * Zero-argument callback that does nothing when invoked.
 */
package party.store.ui

class EmptyAction : Function0<Unit> {
    override fun invoke() {

    }

    companion object {
        /**
         * Stateless, so one shared instance serves all callers.
         */
        val EMPTY = EmptyAction()
    }
}

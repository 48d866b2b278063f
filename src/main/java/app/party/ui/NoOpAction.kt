/*
 * A reusable zero-argument action that does nothing, shared through NO_OP.
 */
package app.party.ui

class NoOpAction : Function0<Unit> {
    override fun invoke() {}

    companion object {
        val NO_OP = NoOpAction()
    }
}

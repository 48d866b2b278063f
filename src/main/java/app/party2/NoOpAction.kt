/*
 * Shared zero-argument callback that does nothing when invoked.
 */
package app.party2

object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}

/*
 * A callback that does nothing, for places that need a no-argument action.
 */
package app.couple

object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}

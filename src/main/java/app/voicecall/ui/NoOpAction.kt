/*
 * Supplies one shared, stateless callback that does nothing when invoked.
 */
package app.voicecall.ui

class NoOpAction private constructor() : () -> Unit {
    companion object {
        val Instance = NoOpAction()
    }

    override fun invoke() {}
}

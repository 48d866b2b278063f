/*
 * Does nothing when invoked; EMPTY is a shared instance for default callbacks.
 */
package app.couple2

class EmptyCallback : Function0<Unit> {
    override fun invoke() {
    }

    companion object {

        val EMPTY = EmptyCallback()
    }
}

/*
 * No-op Function0, shared through EMPTY as a default callback.
 */
package app.voicecall.ui

class EmptyCallback : Function0<Unit> {

    companion object {

        @JvmField
        val EMPTY = EmptyCallback()
    }

    override fun invoke() {

    }
}

/*
 * A click action that does nothing, shared through a single companion instance.
 */
package app.setting.ui

private class NoOpAction2 : () -> Unit {
    override fun invoke() {
    }

    companion object {
        val instance = NoOpAction2()
    }
}

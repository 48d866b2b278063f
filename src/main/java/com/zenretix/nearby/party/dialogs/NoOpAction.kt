/*
 * A callback that does nothing; EMPTY_ACTION is a shared instance used for default arguments.
 */
package com.zenretix.nearby.party.dialogs

internal class NoOpAction : () -> Unit {
    override fun invoke() {}

    companion object {
        val EMPTY_ACTION = NoOpAction()
    }
}

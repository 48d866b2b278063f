/*
 * Callback that sets the given toggle flag's state to true.
 */
package app.home.compose

import notification.ToggleFlag

class LoadedStateSetter(private val state: ToggleFlag) : () -> Unit {
    override fun invoke() {
        state.state.value = true
    }
}

/*
 * A callable that, when invoked, sets the holder's state value to true.
 */
package app.home.compose

import notification.ToggleFlag

internal class ShowStateSetter(
    private val holder: ToggleFlag
) : () -> Unit {
    override fun invoke() {
        holder.state.value = true
    }
}

/*
 * Snapshots a State's value at construction. hasChanged is true when this tracker's value, or any
 * parent tracker's value, is no longer the identical object.
 */
package compose

import androidx.compose.runtime.State

class StateChangeTracker(
    val state: State<Any?>,
    val parent: StateChangeTracker?
) {
    val initialValue = state.value

    fun hasChanged(): Boolean {
        return state.value !== initialValue || parent?.hasChanged() == true
    }
}

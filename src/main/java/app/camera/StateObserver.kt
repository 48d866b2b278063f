/*
 * Copies each LiveData value into a Compose MutableState, so readers recompose on change.
 */
package app.camera

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer

class StateObserver<T>(private val stateDelegate: MutableState<T>): Observer<T> {

    override fun onChanged(value: T) {
        stateDelegate.value = value
    }

}

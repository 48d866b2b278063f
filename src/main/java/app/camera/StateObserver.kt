package app.camera

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer

/**
 * Copies every LiveData value, null included, into the Compose state, which recomposes its
 * readers.
 */
class StateObserver(private val stateDelegate: MutableState<Any?>): Observer<Any?> {

    override fun onChanged(value: Any?) {
        stateDelegate.value = value
    }

}

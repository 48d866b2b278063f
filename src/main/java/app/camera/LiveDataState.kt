package app.camera

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * current is only a key; the fallback is the LiveData's value read during this composition.
 */
@Composable
fun <T> MutableLiveData<T>.observeAsStateOrCurrent(current: Any?) =
    observeAsState(current, value as T)

/**
 * initial is never shown; it keys remember and the effect, so changing it rebuilds the state and
 * re-subscribes.
 */
@Composable
fun <T> MutableLiveData<T>.observeAsState(initial: Any?, default: T): MutableState<T> {
    // The lifecycle owner of the current composition
    val lifecycleOwner = LocalLifecycleOwner.current
    val state = remember(initial) {
        // Create a new state that the components that consume this value will use
        mutableStateOf(
            if (isInitialized) {
                value as T
            } else {
                default
            },
            // Every value set from the LiveData counts as a change
            neverEqualPolicy()
        )
    }

    /*
     * DisposableEffect subscribes to the LiveData and disposes of the observer
     * when the key or the lifecycle owner changes or the effect leaves the composition.
     */

    DisposableEffect(initial, lifecycleOwner, LifecycleObserverEffect(this, lifecycleOwner, state))

    return state
}

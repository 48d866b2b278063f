package app.camera

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

/**
 * A DisposableEffect body: each run adds one new observer, and the returned result removes that
 * same observer.
 */
class LifecycleObserverEffect<T>(
    private val liveData: LiveData<T>,
    private val lifecycleOwner: LifecycleOwner,
    private val state: MutableState<T>
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Observe the LiveData with a new observer and return a disposable
        // that removes the observer when the effect leaves the composition
        // or its keys change
        val observer = StateObserver(state)
        // Tied to the owner, so values are delivered only while it is at least started.
        liveData.observe(lifecycleOwner, observer)
        return LifecycleDisposable(liveData, observer)
    }
}

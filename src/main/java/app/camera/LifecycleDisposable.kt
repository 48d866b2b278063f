package app.camera

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LiveData

class LifecycleDisposable(private val lifecycle: LiveData<Any?>, private val liveDataObserver: StateObserver): DisposableEffectResult {

    /**
     * Runs when the effect leaves composition, so the state stops receiving updates.
     */
    override fun dispose() {
        lifecycle.removeObserver(liveDataObserver)
    }

}

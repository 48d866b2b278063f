/*
 * Acts as a Compose DisposableEffect result that removes a StateObserver from its LiveData when
 * the effect is disposed.
 */
package app.camera

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LiveData

class LifecycleDisposable<T>(private val lifecycle: LiveData<T>, private val liveDataObserver: StateObserver<T>): DisposableEffectResult {

    override fun dispose() {
        lifecycle.removeObserver(liveDataObserver)
    }

}

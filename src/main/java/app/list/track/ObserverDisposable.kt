/*
 * Effect result that removes a TrackLifecycleObserver from the owner's lifecycle when the effect
 * is disposed.
 */
package app.list.track

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

class ObserverDisposable(
    val owner: LifecycleOwner,
    val observer: TrackLifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}

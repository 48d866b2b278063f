/*
 * Effect result that removes a ResumeTrackObserver from the owner's lifecycle when the effect is
 * disposed.
 */
package app.list.track

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverHandle(
    val owner: LifecycleOwner,
    val observer: ResumeTrackObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}

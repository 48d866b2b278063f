/*
 * Disposable-effect result that removes a banner ad lifecycle observer from its owner's lifecycle
 * when the effect leaves composition.
 */
package party.profile.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverHandle(
    private val owner: LifecycleOwner,
    observer: BannerAdLifecycleObserver
) : DisposableEffectResult {
    private val observer: LifecycleEventObserver = observer

    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}

/*
 * Ends a DisposableEffect by detaching the given observer from the owner's lifecycle, so it gets
 * no further events once the effect leaves composition.
 */
package app.hilt.party

import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.DisposableEffectResult

// DisposableEffect 释放块：移除生命周期观察者
class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: PartyHomeLifecycleObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}

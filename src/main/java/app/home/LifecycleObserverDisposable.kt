/*
 * Removes the banner observer from the owner's lifecycle when the Compose effect that returned it
 * is disposed.
 */
package app.home

import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.DisposableEffectResult

class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: BannerAdObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}

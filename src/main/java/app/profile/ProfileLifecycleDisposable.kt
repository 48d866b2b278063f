/*
 * Compose disposable result that removes a banner-ad lifecycle observer from its owner's lifecycle
 * when the effect is disposed.
 */
package app.profile

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ProfileLifecycleDisposable(
    val owner: LifecycleOwner,
    observer: BannerAdLifecycleObserver
) : DisposableEffectResult {
    val observer: LifecycleEventObserver = observer

    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}

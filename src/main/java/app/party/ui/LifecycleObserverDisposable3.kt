/*
 * Wraps an owner and observer so a Compose disposable effect can remove the observer from the
 * lifecycle once disposed.
 */
package app.party.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleObserver
import androidx.compose.runtime.DisposableEffectResult

/**
 * Nothing here adds the observer; the caller registers it beforehand.
 */
class LifecycleObserverDisposable3(
    private val owner: LifecycleOwner,
    private val observer: LifecycleObserver,
) : DisposableEffectResult {
    // Detaches the observer from the owner's lifecycle.
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}

/*
 * Returned from a Compose DisposableEffect so that disposal removes the observer from the owner's
 * lifecycle.
 */
package app.login.steps

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    val owner: LifecycleOwner,
    val observer: ResumeCheckObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}

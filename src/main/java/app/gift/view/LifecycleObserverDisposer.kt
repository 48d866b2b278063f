/*
 * Removes the shared ResumeObserver from the owner's lifecycle when the returning DisposableEffect
 * is disposed.
 */
package app.gift.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposer(
    val lifecycleOwner: LifecycleOwner,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(ResumeObserver)
    }
}

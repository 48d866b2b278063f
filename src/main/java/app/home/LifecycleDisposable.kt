package app.home

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

// Detaches the observer from the owner's lifecycle when disposed.
internal class LifecycleDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleObserver: ExposureObserver,
) : DisposableEffectResult {
    /**
     * Without this, the observer stays on the owner's lifecycle after the effect leaves
     * composition.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    }
}

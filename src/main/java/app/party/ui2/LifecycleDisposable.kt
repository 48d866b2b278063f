/*
 * Detaches the shared ResumeEventObserver from the owner's lifecycle when Compose disposes the
 * effect that returned this object.
 */
package app.party.ui2

import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.DisposableEffectResult

class LifecycleDisposable(
    private val owner: LifecycleOwner
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(ResumeEventObserver.instance)
    }
}

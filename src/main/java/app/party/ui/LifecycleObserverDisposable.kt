/*
 * Used as a DisposableEffect result; when the effect is disposed it removes the shared
 * ResumeObserver from the owner's lifecycle.
 */
package app.party.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(@JvmField val owner: LifecycleOwner) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(ResumeObserver)
    }
}

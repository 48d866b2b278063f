/*
 * Disposable-effect result that removes a UserDetailResumeObserver from its owner's lifecycle when
 * the effect is disposed.
 */
package app.gift.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverHandle(
    private val owner: LifecycleOwner,
    private val observer: UserDetailResumeObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}

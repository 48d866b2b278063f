/*
 * Compose dispose result that removes the given TabResumeObserver from the owner's lifecycle when
 * disposed.
 */
package party.profile.ui

import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.DisposableEffectResult

class ContactsObserverDisposer(
    private val owner: LifecycleOwner,
    private val observer: TabResumeObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}

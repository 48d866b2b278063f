/*
 * Effect body for a disposable effect. It registers a tab resume observer for one page index on
 * the owner's lifecycle, then returns a result holding the same owner and observer.
 */
package party.profile.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import com.zenretix.nearby.party.profile.viewmodels.PartyContactsModel

class ContactsEffectFunction(
    private val owner: LifecycleOwner,
    private val index: Int,
    private val model: PartyContactsModel
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(p1: DisposableEffectScope): DisposableEffectResult {
        val observer = TabResumeObserver(index, model)
        owner.lifecycle.addObserver(observer)
        return ContactsObserverDisposer(owner, observer)
    }
}

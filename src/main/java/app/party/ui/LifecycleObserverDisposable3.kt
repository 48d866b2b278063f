package app.party.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.r_2
import r1.k0_2

/**
 * Keeps the same observer instance it was given so that dispose removes exactly that one.
 */
class LifecycleObserverDisposable3(
    private val owner: LifecycleOwner,
    private val observer: r_2,
) : k0_2 {
    // Detaches the observer from the owner's lifecycle.
    override fun dispose() {
        owner.lifecycle.d(observer)
    }
}

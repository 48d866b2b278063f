package app.party.ui2

import androidx.lifecycle.LifecycleOwner
import r1.k0_2

class LifecycleDisposable(
    private val owner: LifecycleOwner
) : k0_2 {
    /**
     * Passes the shared singleton, so it always names the same observer object.
     */
    override fun dispose() {
        owner.lifecycle.d(ResumeEventObserver.instance)
    }
}

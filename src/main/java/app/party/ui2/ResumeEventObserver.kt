/*
 * Reloads the account balance each time an observed lifecycle reaches ON_RESUME.
 */
package app.party.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.balance.AccountManager

class ResumeEventObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            AccountManager.loadBalance()
        }
    }

    companion object {
        /**
         * One shared object lets LifecycleDisposable remove exactly the observer that was added.
         */
        val instance = ResumeEventObserver()
    }
}

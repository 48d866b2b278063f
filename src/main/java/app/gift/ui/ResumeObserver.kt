/*
 * A stateless singleton lifecycle observer that reloads the account balance on every ON_RESUME
 * event and ignores every other lifecycle event.
 */
package app.gift.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.balance.AccountManager

internal object ResumeObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            AccountManager.loadBalance()
        }
    }
}

/*
 * Reloads the account balance each time an observed lifecycle reaches ON_RESUME and ignores every
 * other event.
 */
package app.gift.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.balance.AccountManager

/**
 * As an object, one instance is shared by every owner, so the disposer can remove it by reference.
 */
object ResumeObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            AccountManager.loadBalance()
        }
    }
}

/*
 * On each ON_RESUME of any lifecycle it observes, reloads the account balance and refreshes the
 * diamond products. It ignores every other event, and as a singleton it can observe several owners
 * at once.
 */
package app.party.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.balance.AccountManager
import app.dialogs.firstrecharge.GooglePaymentManager

object ResumeObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            AccountManager.loadBalance()
            GooglePaymentManager.refreshDiamondProducts()
        }
    }
}

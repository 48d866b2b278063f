/*
 * A single shared observer that, on every resume, reloads the account balance and refreshes the
 * diamond products through GooglePaymentManager. Because it is an object, the same instance can be
 * registered on any number of lifecycles.
 */
package com.zenretix.nearby.party.commercial.gift

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.balance.AccountManager
import app.dialogs.firstrecharge.GooglePaymentManager

internal object PartyGiftObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            AccountManager.loadBalance()
            GooglePaymentManager.refreshDiamondProducts()
        }
    }
}

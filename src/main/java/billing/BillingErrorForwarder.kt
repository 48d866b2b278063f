/*
 * Passes every billing setup result, success or failure, to each PurchaseListener registered in
 * BillingManager as onError, and ignores disconnection.
 */
package billing

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

class BillingErrorForwarder : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        BillingManager.listeners.forEach {
                listener -> listener.onError(result)
        }
    }

    override fun onBillingServiceDisconnected() {
    }
}

package billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.c_2

/**
 * Receives the purchase updates fanned out by BillingManager and the errors fanned out by
 * BillingErrorForwarder.
 */
interface PurchaseListener {
    fun onPurchasesUpdated(result: c_2, purchases: List<Purchase>?)
    fun onError(result: c_2)
}

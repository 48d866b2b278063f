/*
 * Callbacks that BillingManager passes on: purchase updates, and billing setup results through
 * onError.
 */
package billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult

interface PurchaseListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)
    fun onError(result: BillingResult)
}

/*
 * Keeps a purchase and its order so the consume callback can hand both, with the billing result,
 * to ConsumeResultTask on the main thread; the returned token is not used.
 */
package app.dialogs.firstrecharge

import app.executor.AppExecutors
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.zenretix.nearby.party.commercial.payment.PayOrder

class PurchaseHolder(val purchase: Purchase, val order: PayOrder?) : ConsumeResponseListener {
    override fun onConsumeResponse(billingResult: BillingResult, outToken: String) {
        AppExecutors.runOnMain(
            ConsumeResultTask(
                billingResult,
                purchase, order
            )
        )

    }
}

/*
 * Turns a billing consume result into app-side follow-up on whichever thread runs it. It clears
 * the shared consuming flag, then takes one of two paths through GooglePaymentManager: it either
 * posts a status-5 PayEvent and reports failure, or posts a status-4 PayEvent and confirms the pay
 * result.
 */
package app.dialogs.firstrecharge

import app.files.AppLog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.zenretix.nearby.party.commercial.payment.PayEvent
import com.zenretix.nearby.party.commercial.payment.PayOrder

class ConsumeResultTask(
    val billingResult: BillingResult,
    val purchase: Purchase,
    val order: PayOrder?
) : Runnable {
    override fun run() {
        // Cleared before the result is checked, so it is reset after a failure as well as after a
        // success.
        GooglePaymentManager.consuming = false
        val result_code = billingResult.responseCode

        // ITEM_ALREADY_OWNED counts as success alongside OK.
        if (result_code != BillingClient.BillingResponseCode.OK && result_code != BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {// fail
            GooglePaymentManager.payEvent.postValue(PayEvent(purchase, 5, order, billingResult.debugMessage))
            val error_msg = billingResult.debugMessage
            GooglePaymentManager.reportPayFailure(purchase, order, error_msg ?: "")
            val logtext = "consume error:${result_code}_${error_msg}"
            AppLog.logMessage("PaymentManager", logtext)
        } else {// 消费成功
            GooglePaymentManager.payEvent.postValue(PayEvent(purchase, 4, order, "ok"))
            val logtext = "consume ok ->${result_code}"
            AppLog.logMessage("PaymentManager", logtext)
            GooglePaymentManager.confirmPayResult(purchase, order)
        }
    }
}

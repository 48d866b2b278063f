/*
 * Runnable that either processes a purchase-update callback or posts an event to an EventBus. For
 * purchase updates it logs the result and looks up each purchase's saved order. On success it
 * posts a status-1 PayEvent and then consumes or confirms the purchase; on failure it reports,
 * posts status 2 and clears the cached order.
 */
package app.dialogs.firstrecharge

import app.files.AppLog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.zenretix.nearby.party.commercial.payment.PayEvent
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

/**
 * switch fixes the types of user_id and data: 0 takes a BillingResult and purchases, 1 an event bus
 * and event. Mismatched types throw ClassCastException.
 */
class PaymentTask(
    val switch: Int,
    val user_id: Any?,
    val data: Any?
) : Runnable {
    override fun run() {
        when (switch) {
            0 -> { // 支付回调
                val result = user_id as BillingResult
                val purchases = data as List<Purchase>?
                val result_code = result.responseCode
                val logtext = "onPurchasesUpdated:${result.debugMessage} code:$result_code"
                AppLog.logMessage("PaymentManager", logtext)
                // A null purchase list still logs the result but triggers nothing else.
                purchases?.forEach {
                    val purchase = it
                    val order = GooglePaymentManager.loadOrder(purchase)
                    if (result_code == BillingClient.BillingResponseCode.OK || result_code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                        GooglePaymentManager.payEvent.postValue(PayEvent(purchase, 1, order))
                        // Non-VIP products are consumed so they can be bought again; VIP products
                        // skip consumption and are confirmed directly.
                        if (!GooglePaymentManager.isVipProduct(order?.product_id)) {
                            GooglePaymentManager.consumePurchase(purchase, order)
                        } else {
                            GooglePaymentManager.confirmPayResult(purchase, order)
                        }
                    } else {

                        val error_msg = result.debugMessage?:""
                        GooglePaymentManager.reportPayFailure(purchase, order, error_msg)
                        GooglePaymentManager.payEvent.postValue(PayEvent(purchase, 2, order, result.debugMessage))
                        // With no order or no order id, clearOrder is called with an empty string.
                        GooglePaymentManager.orderCache.clearOrder(order?.payment_order_id ?: "")
                    }
                }
            }
            // Any switch value other than 0 or 1 does nothing.
            1 -> {// fire message
                val receiver = user_id as EventBus
                val event = data as Serializable
                receiver.post(event)
            }
        }
    }
}

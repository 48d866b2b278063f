/*
 * Handles a Play Billing product-details response by logging the product list, serialized with
 * JsonUtils.toJson, under the tag "PaymentManager", without checking billingResult.
 */
package app.tasks2

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import app.files.AppLog
import app.files.JsonUtils
import app.dialogs.firstrecharge.GooglePaymentManager

class PaymentCallbacks(
    @JvmField val owner: Any?
) : ProductDetailsResponseListener {

    override fun onProductDetailsResponse(billingResult: BillingResult, list: List<ProductDetails>) {
        val manager = GooglePaymentManager
        val logData = JsonUtils.toJson(list)
        val tag = "PaymentManager"
        AppLog.logMessage(tag, logData)
    }
}

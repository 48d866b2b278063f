/*
 * Creates a payment order for one product through the view model's lazily obtained PaymentApi and
 * returns the IResult of createOrder unchanged.
 */
package app.party2

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.commercial.payment.PayOrder
import com.zenretix.nearby.party.dialogs.viewmodels.TripartitePaymentViewModel
import com.zenretix.nearby.party.entity.PaymentMethodInfo

import app.dialogs.firstrecharge.PaymentApi

suspend fun startBillingFlow(
    viewModel: TripartitePaymentViewModel,
    info: PaymentMethodInfo,
    productId: String,
): IResult<PayOrder> {
    val api: PaymentApi = viewModel.paymentServiceLazy.value
    // The product id is nested in its own map under "product"; supplier and method name come from
    // the chosen PaymentMethodInfo, and phone_platform is always sent as 1.
    val params = mapOf<String, Any>(
        "phone_platform" to 1,
        "payment_supplier" to info.supplier,
        "product" to mapOf<String, Any>("product_id" to productId),
        "payment_method" to info.name
    )
    return api.createOrder(params)
}

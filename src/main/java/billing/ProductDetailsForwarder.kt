package billing

import app.tasks2.PaymentCallbacks
import billingclient.ProductDetailsListener
import com.android.billingclient.api.c_2
import com.android.billingclient.api.d_2

class ProductDetailsForwarder(private val listener: PaymentCallbacks) : ProductDetailsListener {
    override fun onProductDetails(billingResult: c_2, productDetailsList: List<d_2>) {
        // Details are cached only when a is 0, but the listener receives every result, failures
        // included.
        if (billingResult.a == 0) {
            // Кэшируем информацию о товарах
            for (details in productDetailsList) {
                // Keyed by c, the same value ProductPlan uses as productId. A later entry with the
                // same key replaces the earlier one.
                BillingManager.productDetailsCache.productDetails[details.c] = details
            }
        }

        // Пересылаем callback дальше
        listener.onProductDetails(billingResult, productDetailsList)
    }
}

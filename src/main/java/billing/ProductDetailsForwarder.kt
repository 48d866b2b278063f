package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener

class ProductDetailsForwarder(private val listener: ProductDetailsResponseListener) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        // Details are cached only when responseCode is 0, but the listener receives every result, failures
        // included.
        if (billingResult.responseCode == 0) {
            // Кэшируем информацию о товарах
            for (details in productDetailsList) {
                // Keyed by productId, the same value ProductPlan uses as productId. A later entry with the
                // same key replaces the earlier one.
                BillingManager.productDetailsCache.productDetails[details.productId] = details
            }
        }

        // Пересылаем callback дальше
        listener.onProductDetailsResponse(billingResult, productDetailsList)
    }
}

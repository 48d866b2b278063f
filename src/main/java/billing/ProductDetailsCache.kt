package billing

import com.android.billingclient.api.ProductDetails

class ProductDetailsCache {
    /**
     * Keyed by product id. Filled by ProductDetailsForwarder and read by
     * BillingManager.getProductDetails.
     */
    val productDetails = mutableMapOf<String, ProductDetails>()
}

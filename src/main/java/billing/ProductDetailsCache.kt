package billing

import com.android.billingclient.api.d_2

class ProductDetailsCache {
    /**
     * Keyed by product id. Filled by ProductDetailsForwarder and read by
     * BillingManager.getProductDetails.
     */
    val productDetails = mutableMapOf<String, d_2>()
}

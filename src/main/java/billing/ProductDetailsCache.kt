package billing

import androidx.compose.runtime.mutableStateMapOf
import com.android.billingclient.api.ProductDetails

class ProductDetailsCache {
    /**
     * Keyed by product id. Filled by ProductDetailsForwarder and read by
     * BillingManager.getProductDetails; a screen that read it recomposes when details arrive.
     */
    val productDetails = mutableStateMapOf<String, ProductDetails>()
}

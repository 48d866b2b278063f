/*
 * Wraps one shared BillingClient in a singleton that is also its purchase-update callback, and
 * passes those updates on to the registered listeners. billingClient is lateinit, so it must be
 * assigned before any other member is called, or Kotlin throws
 * UninitializedPropertyAccessException. Product detail queries go through ProductDetailsForwarder,
 * which fills productDetailsCache before the caller's listener runs. Because of that,
 * getProductDetails returns null for an id until a query including it has succeeded.
 */
package billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams

object BillingManager : PurchasesUpdatedListener {

    lateinit var billingClient: BillingClient


    // Кэш для всех детальной информации о товаре
    val productDetailsCache = ProductDetailsCache()
    /**
     * Also read by BillingErrorForwarder for setup results; listeners are called in the order they
     * were added.
     */
    val listeners: MutableList<PurchaseListener> = mutableListOf<PurchaseListener>()


    fun getProductDetails(
        id: String
    ): ProductDetails? {
        return productDetailsCache.productDetails[id]
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        listeners.forEach {
            it.onPurchasesUpdated(result, purchases)
        }
    }

    fun startConnection(listener: BillingClientStateListener) {
        billingClient.startConnection(listener)
    }

    fun isReady(): Boolean = billingClient.isReady

    /**
     * Each id becomes one product entry sharing the same productType, e.g. two ids with "subs"
     * give a single query for two subscription products.
     */
    fun querySkuDetailsAsync(productIds: List<String>, productType: String, listener: ProductDetailsResponseListener) {
        val products = productIds.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(productType).build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        billingClient.queryProductDetailsAsync(params, ProductDetailsForwarder(listener))
    }

    fun launchFlow(activity: Activity, params: BillingFlowParams): BillingResult =
        billingClient.launchBillingFlow(activity, params)

    fun consumePurchase(params: ConsumeParams, listener: ConsumeResponseListener) {
        billingClient.consumeAsync(params, listener)
    }

    fun queryPurchasesAsync(productType: String, listener: PurchasesResponseListener) {
        billingClient.queryPurchasesAsync(productType, listener)
    }

    fun queryPurchaseHistoryAsync(productType: String, listener: PurchaseHistoryResponseListener) {
        billingClient.queryPurchaseHistoryAsync(productType, listener)
    }

}

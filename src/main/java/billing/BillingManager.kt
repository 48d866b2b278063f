package billing

import billingclient.PurchasesUpdateListener
import billingclient.StoreClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.c_2
import com.android.billingclient.api.d_2

object BillingManager : PurchasesUpdateListener {

    /**
     * Must be assigned before its first read, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingClient: StoreClient


    // Кэш для всех детальной информации о товаре
    val productDetailsCache = ProductDetailsCache()
    val listeners: MutableList<PurchaseListener> = mutableListOf<PurchaseListener>()


    fun getProductDetails(
        id: String
    ): d_2? {
        // Returns null until a successful details response containing this id has been cached.
        return productDetailsCache.productDetails[id]
    }

    override fun onPurchasesUpdate(result: c_2, purchases: List<Purchase>?) {
        // Fans out to every registered listener in insertion order. purchases may be null.
        listeners.forEach {
            it.onPurchasesUpdated(result, purchases)
        }
    }

}

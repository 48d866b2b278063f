/*
 * Runs Google Play one-time purchases for coin products, from loading the catalogue to checking a
 * finished purchase with the server. The product list comes from the payment API and is stored as
 * JSON in MMKV, then its ids are queried through BillingManager. A purchase first creates a server
 * order and then launches the Play flow with an account id that joins user id and order id, which
 * is the key used by orderCache. Play results are posted to the main thread as a PaymentTask. The
 * outcome is published through payEvent statuses, and the consuming flag holds back purchase
 * queries while a consume is running.
 */
package app.dialogs.firstrecharge

import analyse.EventBuilder
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.BundleLoader
import app.billing.PurchaseHandler
import app.camera.hideLoading
import app.camera.setLoading
import app.camera.showToast
import app.config2.ConfigModel
import app.executor.AppExecutors
import app.files.AppLog
import app.files.CommonUtil
import app.files.JsonUtils
import app.login2.UserSession
import app.net.ApiHolder
import app.net.launchRequest
import app.net.requestSingle
import app.tasks2.PaymentCallbacks
import billing.BillingErrorForwarder
import billing.BillingManager
import billing.ProductPlan
import billing.PurchaseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.zenretix.nearby.app.vip.entity.VIPPackageResult
import com.zenretix.nearby.party.commercial.payment.DiamondProduct
import com.zenretix.nearby.party.commercial.payment.PayEvent
import com.zenretix.nearby.party.commercial.payment.PayOrder
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.ArrayList
import java.util.HashSet

/**
 * A single shared instance that also acts as the purchase listener, so all fields below hold
 * app-wide state.
 */
object GooglePaymentManager : PurchaseListener {

    interface ProductQueryListener

    /**
     * Holds the latest coin catalogue from the server, and every product lookup by id in this
     * object reads it.
     */
    val diamondProducts = MutableLiveData<List<DiamondProduct>>()

    /**
     * Both values are copied from the same product response as diamondProducts and keep their last
     * values if a fetch fails.
     */
    var userCharm = 0
    var enableReward = false

    private const val KEY_PRODUCT_DIAMONDS = "key_product_diamonds_v1"
    val vipPackages = MutableLiveData<List<VIPPackageResult>>()

    /**
     * Set to true before a consume starts, and queryPurchases does nothing while it stays true.
     */
    var consuming: Boolean = false

    /**
     * Each step of a purchase replaces this value, so observers see a status number along with the
     * purchase and its order when known.
     */
    val payEvent = MutableLiveData<PayEvent>()

    private val paymentApi: PaymentApi by lazy { ApiHolder.api.create(PaymentApi::class.java) }
    private val mmkv: MMKV by lazy { MMKV.defaultMMKV() }

    /**
     * Keyed by the same user-and-order id string passed to the Play flow, so loadOrder can find an
     * order from a returned purchase.
     */
    val orderCache = OrderDetailStore()

    /**
     * Does nothing without a login; on success it also starts a Play detail query for the returned
     * products, and a null response leaves all state unchanged.
     */
    fun refreshDiamondProducts() {
        if (!UserSession.isLoggedIn2()) {
            return
        }
        CoroutineScope(Dispatchers.IO).launchRequest({
            paymentApi.fetchOneTimeProducts()
        }, onSuccess = {
            it ?: return@launchRequest
            diamondProducts.value = it.products
            userCharm = it.user_charm
            enableReward = it.enable_reward
            mmkv.putString(KEY_PRODUCT_DIAMONDS, JsonUtils.toJson(it.products))
            // 同时把详情也查一下
            queryDiamondProductDetails(it.products)
        })
    }

    /**
     * Returns null when the catalogue is not loaded yet or no product has this id, including a
     * null id.
     */
    private fun findDiamondProduct(productId: String?): DiamondProduct? {
        return diamondProducts.value?.firstOrNull { it.product_id == productId }
    }

    /**
     * Returns false while vipPackages is still unset.
     */
    fun isVipProduct(productId: String?): Boolean {
        return vipPackages.value?.any { it.product_id == productId } ?: false
    }

    /**
     * Without a login it ends at once with status 2 and never reaches Play; otherwise it sets
     * status 3 and starts the consume.
     */
    fun consumePurchase(purchase: Purchase, order: PayOrder?) {
        if (!UserSession.isLoggedIn2()) {
            payEvent.value = PayEvent(purchase, 2, order, "not login")
            return
        }
        this.consuming = true
        payEvent.value = payEvent.value!!.copy(status = 3)
        // 消耗商品
        AppLog.logMessage("PaymentManager", "start consume:" + purchase)
        val params: ConsumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // The PurchaseHolder keeps the purchase and its order together for the consume callback.
        BillingManager.consumePurchase(params, PurchaseHolder(purchase, order))
    }

    /**
     * Ids waiting here are queried again by onError each time the billing connection comes up.
     */
    val pendingProducts: MutableList<DiamondProduct> = ArrayList()
    val pendingSkus: MutableSet<String> = HashSet()

    fun queryDiamondProductDetails(products: List<DiamondProduct>) {
        // Each product is destructured into its first component to build the id list, and the
        // details are always fetched as in-app products.
        querySkuDetails(products.mapTo(ArrayList()) { (productId) -> productId }, BillingClient.ProductType.INAPP, object : ProductQueryListener {})
    }

    /**
     * An empty id list returns before any call to BillingManager.
     */
    fun querySkuDetails(productIds: List<String>, productType: String, listener: ProductQueryListener) {
        if (productIds.isEmpty()) {
            return
        }
        BillingManager.querySkuDetailsAsync(productIds, productType, PaymentCallbacks(listener))
    }

    /**
     * Shows loading at once and hides it on both success and error, so every path that ends the
     * request clears the spinner.
     */
    fun startBillingFlow(
        context: Context,
        details: ProductPlan,
        source: String?,
        productType: Int
    ) {
        context.setLoading(true)

        CoroutineScope(Dispatchers.IO).launchRequest({
            // The price is sent as a decimal string; for example, 1990000 micros gives "1.99".
            val request = mapOf(
                "phone_platform" to 1,
                "product" to mapOf(
                    "product_id" to details.productId,
                    "currency_name" to details.currencyCode,
                    "local_currency" to (details.priceMicros / 1000000.0).toString(),
                    "product_type" to productType
                )
            )
            // On success the returned order gets the product id and source, with a null source
            // stored as an empty string.
            paymentApi.createOrder(request)
        }, onSuccess = {
            context.hideLoading()
            it ?: return@launchRequest
            it.product_id = details.productId
            it.source = source ?: ""
            val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details.details)
                .apply { if (details.offerToken.isNotEmpty()) setOfferToken(details.offerToken) }.build()
            launchFlow(context, it, params, details, source)
        }, errInfo = {
            context.hideLoading()
            it.message?.let { it1 ->
                showToast(it1)
            }
        })
    }

    /**
     * Uses the order id in the account id so the order can be matched again after Play returns the
     * purchase.
     */
    private fun launchFlow(
        context: Context,
        order: PayOrder,
        productParams: BillingFlowParams.ProductDetailsParams,
        details: ProductPlan,
        source: String?
    ) {
        // 订单 id 放在 obfuscatedAccountId 里，消耗后据此找回订单
        val accountId = UserSession.getUserId().toString() + "_" + order.payment_order_id
        val billingParams = BillingFlowParams.newBuilder().setObfuscatedAccountId(accountId)
            .setProductDetailsParamsList(listOf(productParams)).build()
        // CommonUtil.findActivity must find an activity for this context, because the result is
        // used with a non-null assertion.
        val result2 = BillingManager.launchFlow(CommonUtil.findActivity(context)!!, billingParams)
        when (result2.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // The product may be missing from the catalogue, and then gold is tracked as the
                // string "null".
                val product = findDiamondProduct(order.product_id)
                val gold = product?.gold
                EventBuilder("recharge").putString("action", "start_pay").putString("source", source)
                    .putString("gold", gold.toString()).putFloat("local_currency", details.priceMicros / 1000000.0f)
                    .putString("currency_name", details.currencyCode.toString())
                    .putString("type", "GP").track()
                payEvent.value = PayEvent(null, 0, order)
                // The order is cached only after Play accepts the launch, so orders from failed
                // launches are never stored.
                orderCache.cache(accountId, order)
            }
            // When the item is already owned, the purchases are queried again, which lets the
            // earlier unconsumed purchase be handled.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                queryPurchases()
            }
        }
    }

    /**
     * Skipped when the client is not ready or a consume is running, which stops the same purchase
     * from being picked up twice.
     */
    fun queryPurchases() {
        if (BillingManager.isReady() && !consuming) {
            BillingManager.queryPurchasesAsync(BillingClient.ProductType.INAPP, PurchaseHandler())
        }
    }

    override fun onError(billingResult: BillingResult) {
        // OK here means the connection came up. The coin products, owned purchases and history are
        // queried only for a logged-in user, while any pending product or SKU ids are queried again
        // whatever the login state.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // 连接成功
            AppLog.logValue(billingResult, "PaymentManager")
            if (UserSession.isLoggedIn2()) {
                refreshDiamondProducts()
                queryPurchases()
                if (BillingManager.isReady()) {
                    BillingManager.queryPurchaseHistoryAsync(BillingClient.ProductType.INAPP, BundleLoader::onBillingResult)
                }
            }
            val products = pendingProducts
            if (products.isNotEmpty()) {
                queryDiamondProductDetails(products)
            }
            val skus = pendingSkus
            if (skus.isNotEmpty()) {
                querySkuDetails(ArrayList(skus), BillingClient.ProductType.INAPP, NoOpPaymentListenerA())
            }
        }
    }

    /**
     * Play may call this off the main thread, while the LiveData updates need the main thread, so
     * the work is handed to runOnMain.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        AppExecutors.runOnMain(PaymentTask(0, billingResult, purchases))
    }

    /**
     * Connection results arrive through BillingErrorForwarder, and an OK result leads to onError
     * above.
     */
    fun startBillingConnection() {
        BillingManager.startConnection(BillingErrorForwarder())
    }

    /**
     * 谷歌支付确认，向服务器校验订单
     */
    fun confirmPayResult(purchase: Purchase, order: PayOrder?) {
        // Sets status 6 before the request and ends at status 7 on success or status 8 on error.
        val event1 = payEvent.value!!.copy(status = 6)
        payEvent.value = event1
        requestSingle({
            // Only the first product id of the purchase is used, and the VIP check chooses between
            // the one-time and subscription verify calls.
            val isVip = isVipProduct(purchase.products[0])
            val params = mapOf(
                "supplier_order_id" to (purchase.orderId ?: ""),
                "product_id" to purchase.products[0],
                "order_token" to purchase.purchaseToken,
                "payment_supplier" to 1
            )
            // A missing order sends an empty order id in the path.
            if (!isVip) {
                paymentApi.verifyOneTimePayment(order?.payment_order_id ?: "", params)
            } else {
                paymentApi.verifySubscriptionPayment(order?.payment_order_id ?: "", params)
            }
        }, onSuccess = {
            payEvent.value = PayEvent(purchase, 7, order, "ok")

            val product = findDiamondProduct(order?.product_id ?: "")

            if (order?.product_id == "gold_235" && ConfigModel.userConfig.disable_gold_235) {
                if (ConfigModel.userConfig.disable_gold_235) {
                    diamondProducts.value = diamondProducts.value?.filter { diamond -> diamond.product_id != "gold_235" }
                }

                // After "gold_235" is removed locally, the catalogue is fetched again so the list
                // matches the server.
                refreshDiamondProducts()
            }

            val mPlan = product?.parseSkuDetails()
            EventBuilder("recharge").putString("action", "pay_success")
                .putString("source", order?.source)
                .putString("gold", (product?.gold).toString())
                .putFloat("local_currency", (mPlan?.priceMicros ?: 0L) / 1000000.0f)
                .putString("currency_name", mPlan?.currencyCode.toString())
                .putString("order_id", purchase.orderId)
                .putString("product_id", product?.product_id)
                .putString("supplier_order_id", order?.payment_order_id)
                .putString("type", "GP")
                .track()
        }, errorAction = {
            reportPayFailure(purchase, order, it.message ?: "")
            payEvent.value = PayEvent(purchase, 8, order, it.message ?: "")
        })
    }

    /**
     * Returns null when the purchase has no account identifiers or the id was never cached, as
     * with purchases made before the order was stored.
     */
    fun loadOrder(purchase: Purchase): PayOrder? {
        val orderId = purchase.accountIdentifiers?.obfuscatedAccountId ?: ""
        return orderCache.find(orderId)
    }

    /**
     * Tracks only an analytics event and does not change payEvent, which the caller sets on its
     * own.
     */
    fun reportPayFailure(purchase: Purchase, order: PayOrder?, reason: String) {
        val product = findDiamondProduct(order?.product_id ?: "")
        val plan = product?.parseSkuDetails()
        EventBuilder("recharge").putString("action", "pay_fail")
            .putString("source", order?.source)
            .putString("gold", (product?.gold).toString())
            .putFloat("local_currency", (plan?.priceMicros ?: 0L) / 1000000.0f)
            .putString("currency_name", (plan?.currencyCode).toString())
            .putString("order_id", purchase.orderId)
            .putString("product_id", product?.product_id)
            .putString("supplier_order_id", order?.payment_order_id)
            .putString("type", "GP")
            .putString("reason", reason)
            .track()
    }

}

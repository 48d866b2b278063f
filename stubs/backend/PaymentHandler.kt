// Stand-in for the backend's payments (app/dialogs/firstrecharge/PaymentApi): the coin products (with the recharge
// promotion's rewards, unlocked by the charm of the gifts received) and VIP products, orders,
// and the verification of a store purchase, which asks Google Play's purchase record (the PlayBillingService
// stand-in) whether the purchase token is a paid purchase of the product; every other verification is refused and
// credits nothing. A delivered order is told to its buyer's app by the IM command "DeliverOneTimeOrder".
package backend

import com.android.billingclient.api.PlayBillingService
import com.hyphenate.chat.EMServerApi

class PaymentHandler(val backend: Backend) : Handler {

    /** [needCharm], [rewardGold]: the recharge promotion: a user whose charm reaches needCharm gets rewardGold more, once. */
    class Product(val id: String, val gold: Int, val name: String, val price: String, val needCharm: Int = 0, val rewardGold: Int = 0)

    class VipProduct(val id: String, val price: String, val days: Int)

    class Method(val name: String, val supplier: Int, val icon: String = "")

    class Order(val id: String, val userId: Long, val productId: String, val productType: Int, val method: String = "") {
        var delivered = false
    }

    /** One-time coin products (product_id, coins). */
    val products = mutableListOf(Product("gold_60", 60, "60 Gold", "55", 0, 6), Product("gold_300", 300, "300 Gold", "275", 100, 30),
        Product("gold_600", 600, "600 Gold", "549", 500, 60), Product("gold_980", 980, "980 Gold", "879", 1000, 100))

    /** The promotion rewards each user has had (product ids). */
    private val rewarded = HashMap<Long, MutableSet<String>>()

    /** Subscriptions (product_id, price, days of VIP). */
    val vipProducts = mutableListOf(VipProduct("vip_week", "99", 7), VipProduct("vip_month", "299", 30),
        VipProduct("vip_quarter", "799", 90))

    /** Third-party payment methods offered beside Google Play (none unless a test adds one). */
    val thirdPartyMethods = mutableListOf<Method>()

    /** The orders made, oldest first. */
    @Synchronized
    fun ordersOf(userId: Long): List<Order> = orders.values.filter { it.userId == userId }

    private val orders = LinkedHashMap<String, Order>()
    private val vipExpiry = HashMap<Long, Long>()
    private var nextOrder = 1

    /** VIP end in seconds (0 when never bought). */
    @Synchronized
    fun vipExpiryOf(userId: Long): Long = vipExpiry[userId] ?: 0

    fun isVip(userId: Long): Boolean = vipExpiryOf(userId) > now()

    /** A test's own call: the user's VIP ran (or runs) until [expiry] (seconds). */
    @Synchronized
    fun vipUntil(userId: Long, expiry: Long) {
        vipExpiry[userId] = expiry
    }

    /** Users already reminded that their VIP ended (until they buy again). */
    private val expiryReminded = HashSet<Long>()

    /** The VIP ended and the user was not reminded of it yet. */
    @Synchronized
    fun vipReminderDue(userId: Long): Boolean = vipExpiryOf(userId) in 1..now() && userId !in expiryReminded

    /** The app shows the expired-VIP pop-up: once per ended VIP; refused when none is due. */
    @Synchronized
    fun remindVipExpired(userId: Long) {
        if (!vipReminderDue(userId)) throw ApiError(4006, "No VIP expiry to remind of")
        expiryReminded += userId
    }

    fun userVip(userId: Long): Map<String, Any> = mapOf("user_id" to userId, "expiry" to vipExpiryOf(userId),
        "is_active_vip" to isVip(userId), "is_show_vip_popup_on_nearby" to vipReminderDue(userId))

    private fun now() = System.currentTimeMillis() / 1000

    /** Checks a purchase against its order and the paid tokens; delivers it once, with the promotion's reward [charm] unlocks:
     * what the delivery command tells. */
    @Synchronized
    private fun verify(call: Call, subscription: Boolean, charm: Long = 0): Map<String, Any> {
        val order = orders[call.path("payment-order-id")]
        if (order == null || order.userId != call.user()) throw ApiError(404, "Order not found")
        val token = call.body["order_token"]?.asString
        if (token == null || !PlayBillingService.isPaid(call.body["product_id"]?.asString, token)) {
            throw ApiError(4002, "Payment not completed")
        }
        if (call.body["product_id"]?.asString != order.productId) throw ApiError(4003, "Product mismatch")
        if (order.delivered) throw ApiError(4004, "Order already delivered")
        val delivered = if (subscription) {
            val product = vipProducts.firstOrNull { it.id == order.productId } ?: throw ApiError(4003, "Not a subscription")
            vipExpiry[order.userId] = maxOf(vipExpiryOf(order.userId), now()) + product.days * 86400L
            expiryReminded -= order.userId
            mapOf("added_days" to product.days, "vip_expiry" to vipExpiryOf(order.userId), "revenue" to product.price.toFloat())
        } else {
            val product = products.firstOrNull { it.id == order.productId } ?: throw ApiError(4003, "Not a one-time product")
            val reward = if (charm >= product.needCharm && rewarded.getOrPut(order.userId) { HashSet() }.add(product.id)) product.rewardGold else 0
            backend.handler<BalanceHandler>().add(order.userId, product.gold + reward)
            // The first-recharge pack: a single recharge of 600 gold or more while the user's config offers it.
            if (product.gold >= 600 && backend.handler<ConfigHandler>().finishFirstRecharge(order.userId)) {
                backend.handler<TipApiHandler>().grantFirstRechargePack(order.userId)
            }
            mapOf("added_gold" to product.gold + reward, "revenue" to product.price.toFloat())
        }
        order.delivered = true
        return delivered + mapOf("payment_order_id" to order.id, "content_id" to order.productId, "currency_name" to "PHP", "quantity" to 1)
    }

    /** The delivery's IM command to the buyer, from the IM service's administrator (what ChatMessageListener reads). */
    private fun deliver(buyer: Long, delivered: Map<String, Any>) {
        val hx = backend.handler<UserServiceHandler>().userInfo(buyer)["hx_username"] as String
        EMServerApi.sendCmd("admin", hx, "DeliverOneTimeOrder", delivered)
    }

    override fun Routes.routes() {
        get("api/ms/v1/nimi/one-time-products") { call ->
            val charm = backend.handler<GiftHandler>().charmOf(call.user())
            val used = synchronized(this@PaymentHandler) { rewarded[call.user()].orEmpty().toSet() }
            mapOf("products" to products.map {
                mapOf("product_id" to it.id, "gold" to it.gold, "name" to it.name, "recharge_reward" to mapOf("need_charm" to it.needCharm,
                    "reward_gold" to it.rewardGold, "is_unlocked" to (charm >= it.needCharm), "is_used" to (it.id in used)))
            }, "user_charm" to charm, "enable_reward" to true)
        }
        get("api/ms/v1/nimi/subscription-products") { call ->
            mapOf("products" to vipProducts.map {
                mapOf("product_id" to it.id, "price" to it.price, "active_days" to it.days, "is_show" to true)
            }, "user_vip" to userVip(call.user()))
        }
        // Google Play, and the third-party methods when there are any; "last" is the method of the user's latest order.
        get("api/ms/v1/nimi/orders/payment-method") { call ->
            val methods = if (thirdPartyMethods.isEmpty()) emptyList() else listOf(Method("Google Play", 1)) + thirdPartyMethods
            mapOf("payment_method_list" to methods.map { mapOf("name" to it.name, "supplier" to it.supplier, "icon" to it.icon) },
                "last_payment_method" to (ordersOf(call.user()).lastOrNull { it.method.isNotEmpty() }?.method ?: ""))
        }
        post("api/ms/v1/nimi/orders") { call ->
            val product = call.body["product"]?.asJsonObject ?: throw ApiError(400, "product is required")
            val productId = product["product_id"]?.asString ?: throw ApiError(400, "product_id is required")
            if (products.none { it.id == productId } && vipProducts.none { it.id == productId }) {
                throw ApiError(404, "Unknown product")
            }
            val method = call.body["payment_method"]?.asString ?: ""
            if (method.isNotEmpty() && method != "Google Play" && thirdPartyMethods.none { it.name == method }) {
                throw ApiError(4005, "Payment method not offered")
            }
            val order = synchronized(this@PaymentHandler) {
                Order("po" + nextOrder++, call.user(), productId, product["product_type"]?.asInt ?: 1, method)
                    .also { orders[it.id] = it }
            }
            // A third-party order is paid on its provider's page.
            val link = if (method.isEmpty() || method == "Google Play") "" else backend.server.url("pay/${order.id}").toString()
            mapOf("payment_order_id" to order.id, "product_id" to productId, "link_url" to link)
        }
        put("api/ms/v1/nimi/orders/{payment-order-id}/one-time-product/verification") { call ->
            deliver(call.user(), verify(call, false, backend.handler<GiftHandler>().charmOf(call.user())))
            emptyMap<String, Any>()
        }
        put("api/ms/v1/nimi/orders/{payment-order-id}/subscription-product/verification") { call ->
            deliver(call.user(), verify(call, true))
            emptyMap<String, Any>()
        }
    }
}

// Stand-in for the backend's payments (app/dialogs/firstrecharge/PaymentApi): the coin and VIP products, orders,
// and the verification of a store purchase. No store can be asked here, so a purchase token counts as paid only
// after a test's own call to paid(token); every other verification is refused and credits nothing.
package backend

class PaymentHandler(val backend: Backend) : Handler {

    class Product(val id: String, val gold: Int, val name: String)

    class VipProduct(val id: String, val price: String, val days: Int)

    class Order(val id: String, val userId: Long, val productId: String, val productType: Int) {
        var delivered = false
    }

    /** One-time coin products (product_id, coins). */
    val products = mutableListOf(Product("gold_60", 60, "60 Gold"), Product("gold_300", 300, "300 Gold"), Product("gold_600", 600, "600 Gold"),
        Product("gold_980", 980, "980 Gold"))

    /** Subscriptions (product_id, price, days of VIP). */
    val vipProducts = mutableListOf(VipProduct("vip_week", "99", 7), VipProduct("vip_month", "299", 30),
        VipProduct("vip_quarter", "799", 90))

    private val orders = LinkedHashMap<String, Order>()
    private val paidTokens = HashSet<String>()
    private val vipExpiry = HashMap<Long, Long>()
    private var nextOrder = 1

    /** A test's own call: the store took payment for this purchase token. */
    @Synchronized
    fun paid(purchaseToken: String) {
        paidTokens += purchaseToken
    }

    /** VIP end in seconds (0 when never bought). */
    @Synchronized
    fun vipExpiryOf(userId: Long): Long = vipExpiry[userId] ?: 0

    fun isVip(userId: Long): Boolean = vipExpiryOf(userId) > now()

    fun userVip(userId: Long): Map<String, Any> = mapOf("user_id" to userId, "expiry" to vipExpiryOf(userId),
        "is_active_vip" to isVip(userId))

    private fun now() = System.currentTimeMillis() / 1000

    /** Checks a purchase against its order and the paid tokens; delivers it once. */
    @Synchronized
    private fun verify(call: Call, subscription: Boolean): Order {
        val order = orders[call.path("payment-order-id")]
        if (order == null || order.userId != call.user()) throw ApiError(404, "Order not found")
        val token = call.body["order_token"]?.asString
        if (token == null || token !in paidTokens) throw ApiError(4002, "Payment not completed")
        if (call.body["product_id"]?.asString != order.productId) throw ApiError(4003, "Product mismatch")
        if (order.delivered) throw ApiError(4004, "Order already delivered")
        if (subscription) {
            val product = vipProducts.firstOrNull { it.id == order.productId } ?: throw ApiError(4003, "Not a subscription")
            vipExpiry[order.userId] = maxOf(vipExpiryOf(order.userId), now()) + product.days * 86400L
        } else {
            val product = products.firstOrNull { it.id == order.productId } ?: throw ApiError(4003, "Not a one-time product")
            backend.handler<BalanceHandler>().add(order.userId, product.gold)
        }
        order.delivered = true
        return order
    }

    override fun Routes.routes() {
        get("api/ms/v1/nimi/one-time-products") { call ->
            call.user()
            mapOf("products" to products.map { mapOf("product_id" to it.id, "gold" to it.gold, "name" to it.name) },
                "user_charm" to 0, "enable_reward" to false)
        }
        get("api/ms/v1/nimi/subscription-products") { call ->
            mapOf("products" to vipProducts.map {
                mapOf("product_id" to it.id, "price" to it.price, "active_days" to it.days, "is_show" to true)
            }, "user_vip" to userVip(call.user()))
        }
        // Only Google Play here: no third-party channel.
        get("api/ms/v1/nimi/orders/payment-method") { call ->
            call.user()
            mapOf("payment_method_list" to emptyList<Any>(), "last_payment_method" to "")
        }
        post("api/ms/v1/nimi/orders") { call ->
            val product = call.body["product"]?.asJsonObject ?: throw ApiError(400, "product is required")
            val productId = product["product_id"]?.asString ?: throw ApiError(400, "product_id is required")
            if (products.none { it.id == productId } && vipProducts.none { it.id == productId }) {
                throw ApiError(404, "Unknown product")
            }
            val order = synchronized(this@PaymentHandler) {
                Order("po" + nextOrder++, call.user(), productId, product["product_type"]?.asInt ?: 1)
                    .also { orders[it.id] = it }
            }
            mapOf("payment_order_id" to order.id, "product_id" to productId)
        }
        put("api/ms/v1/nimi/orders/{payment-order-id}/one-time-product/verification") { call ->
            verify(call, false)
            emptyMap<String, Any>()
        }
        put("api/ms/v1/nimi/orders/{payment-order-id}/subscription-product/verification") { call ->
            verify(call, true)
            emptyMap<String, Any>()
        }
    }
}

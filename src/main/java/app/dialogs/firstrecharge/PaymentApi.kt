/*
 * Retrofit service for the payment backend, covering product listing, payment-method lookup, order
 * creation and verification after a Google purchase, each as a suspend call returning an IResult.
 * An order is created first, and its id then fills the path of the one-time or subscription
 * verification PUT.
 */
package app.dialogs.firstrecharge

import com.zenretix.nearby.app.vip.entity.VIPPackageListResult
import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.commercial.payment.PayOrder
import com.zenretix.nearby.party.commercial.payment.ProductList
import com.zenretix.nearby.party.entity.PaymentInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Kotlin would otherwise emit a wildcard value type for the Map<String, Any> body parameters, and
 * this makes Retrofit see Map<String, Object> instead.
 */
@JvmSuppressWildcards
interface PaymentApi {
    /**
     * 获取订阅商品列表接口
     */
    @GET("api/ms/v1/nimi/subscription-products")
    suspend fun fetchSubscriptionProducts(@Query("product_type") productType: String): IResult<VIPPackageListResult>

    /**
     * 获取单次商品列表
     */
    @GET("api/ms/v1/nimi/one-time-products")
    suspend fun fetchOneTimeProducts(): IResult<ProductList>

    /**
     * 获取支付方式
     */
    @GET("api/ms/v1/nimi/orders/payment-method")
    suspend fun fetchPaymentMethod(
        @Query("product_id") product_id: String,
        @Query("channel") channel: String,
    ): IResult<PaymentInfo>

    /**
     * 创建订单
     */
    @POST("api/ms/v1/nimi/orders")
    suspend fun createOrder(@Body data: Map<String, Any>): IResult<PayOrder>

    /**
     * google支付成功后通知服务器单次支付发货
     */
    @PUT("api/ms/v1/nimi/orders/{payment-order-id}/one-time-product/verification")
    suspend fun verifyOneTimePayment(
        @Path("payment-order-id") paymentOrderId: String,
        @Body data: Map<String, @JvmSuppressWildcards Any>
    ): IResult<Any>

    /**
     * google支付成功后通知服务器连续订阅支付发货
     */
    @PUT("/api/ms/v1/nimi/orders/{payment-order-id}/subscription-product/verification")
    suspend fun verifySubscriptionPayment(
        @Path("payment-order-id") paymentOrderId: String,
        @Body data: Map<String, @JvmSuppressWildcards Any>
    ): IResult<Any>
}

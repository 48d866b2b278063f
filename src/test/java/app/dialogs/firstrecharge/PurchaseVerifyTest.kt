package app.dialogs.firstrecharge

import app.balance.TestSession
import app.net.ApiHolder
import backend.BackendRule
import backend.BalanceHandler
import backend.PaymentHandler
import com.android.billingclient.api.Purchase
import com.zenretix.nearby.party.commercial.payment.PayEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PurchaseVerifyTest {
    @get:Rule
    val server = BackendRule()

    /**
     * I5/I8: the recharge order the app creates is verified with the server after the store's purchase; a purchase the
     * store has not been paid for fails (status 8) and credits nothing, the same purchase once paid succeeds
     * (status 7) and credits the product's coins.
     */
    @Test
    fun coinsAreCreditedOnlyForAPaidPurchase() {
        val me = TestSession.signIn("recharge-buyer")
        val order = runBlocking {
            ApiHolder.api.create(PaymentApi::class.java).createOrder(
                mapOf("phone_platform" to 1, "product" to mapOf("product_id" to "gold_300", "product_type" to 1))
            ).data!!
        }
        val purchase = Purchase("""{"orderId":"GPA.1","productId":"gold_300","purchaseToken":"tok-1","purchaseState":1}""", "")
        val status = { GooglePaymentManager.payEvent.value?.status }
        GooglePaymentManager.payEvent.value = PayEvent(null, 0, order)

        GooglePaymentManager.confirmPayResult(purchase, order)
        TestSession.idleUntil { status() == 8 }
        assertEquals(0, server.backend.handler<BalanceHandler>().balanceOf(me))

        server.backend.handler<PaymentHandler>().paid("tok-1")
        GooglePaymentManager.confirmPayResult(purchase, order)
        TestSession.idleUntil { status() == 7 }
        assertEquals(300, server.backend.handler<BalanceHandler>().balanceOf(me))
    }
}

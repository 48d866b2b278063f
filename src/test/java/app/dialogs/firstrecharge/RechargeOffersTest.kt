package app.dialogs.firstrecharge

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.balance.TestSession
import app.executor.RouterInit
import app.net.ApiHolder
import app.files.DialogUtils
import app.route.RouteUri
import backend.BackendRule
import backend.BalanceHandler
import backend.PaymentHandler
import com.android.billingclient.api.Purchase
import com.zenretix.nearby.app.BasicWebActivity
import com.zenretix.nearby.party.dialogs.viewmodels.FirstBenefitViewModel
import com.zenretix.nearby.app.setting.SettingActivity
import com.zenretix.nearby.party.commercial.payment.PayEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RechargeOffersTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    /** Later tests start with no payment in progress. */
    @After
    fun noPayment() {
        GooglePaymentManager.payEvent.value = PayEvent()
    }

    /** I6: the "/first/benefit" route opens the first-recharge offer over the current screen, and the offer lists
     * the rewards of the server's first-recharge pack. */
    @Test
    fun theFirstBenefitRouteShowsTheServersPack() {
        TestSession.signIn("first-buyer")
        RouterInit.init()
        Robolectric.buildActivity(SettingActivity::class.java).setup().use { controller ->
            val screen = controller.get()
            RouteUri.buildUri("nimi://studio-main.example/first/benefit").start(screen)
            shadowOf(Looper.getMainLooper()).idle()
            val packs = ViewModelProvider(TestSession.shown<FirstBenefitDialogFragment>(screen))[FirstBenefitViewModel::class.java]
            TestSession.idleUntil { packs.count.value!! > 0 }
            assertEquals(listOf(8, 1, 5), packs.packs.value!!.map { it.reward_type })
        }
    }

    /** I7: where the server offers a third-party method, the offer's recharge opens the payment-method sheet;
     * choosing the method makes the order for the 600-gold product with it and opens its payment page. */
    @Test
    fun aThirdPartyMethodMakesTheOrderAndOpensItsPage() {
        val me = TestSession.signIn("card-payer")
        val payments = server.backend.handler<PaymentHandler>()
        payments.thirdPartyMethods += PaymentHandler.Method("GCash", 3)
        val app = ApplicationProvider.getApplicationContext<Application>()
        GooglePaymentManager.refreshDiamondProducts()
        TestSession.idleUntil { GooglePaymentManager.diamondProducts.value.orEmpty().any { it.gold == 600 } }
        Robolectric.buildActivity(SettingActivity::class.java).setup().use { controller ->
            val screen = controller.get()
            DialogUtils.showDialogSafely(screen, FirstBenefitDialogFragment())
            compose.onNodeWithText("Recharge").performClick()
            TestSession.shown<TripartitePaymentFragment>(screen)
            compose.onNodeWithText("GCash").performClick()
            TestSession.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        }
        val order = payments.ordersOf(me).single()
        assertEquals("gold_600" to "GCash", order.productId to order.method)
        val page = shadowOf(app).nextStartedActivity
        assertEquals(BasicWebActivity::class.java.name, page.component?.className)
        assertTrue(page.getStringExtra("url")!!.contains("pay/${order.id}"))
    }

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

package app.dialogs.firstrecharge

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.balance.BalanceDialogFragment
import app.balance.TestSession
import app.config2.ConfigApi
import app.config2.ConfigModel
import app.executor.RouterInit
import app.store.actions.BagViewModel
import app.login2.TestAccounts
import app.net.ApiHolder
import app.files.DialogUtils
import backend.BackendRule
import backend.BalanceHandler
import backend.PaymentHandler
import com.android.billingclient.api.PlayBillingService
import com.zenretix.nearby.app.BasicWebActivity
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.app.login.entity.UserConfigBean
import com.zenretix.nearby.party.dialogs.viewmodels.FirstBenefitViewModel
import com.zenretix.nearby.app.setting.SettingActivity
import com.zenretix.nearby.party.commercial.payment.PayEvent
import com.zenretix.nearby.party.feature.store.StoreActivity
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
        ConfigModel.userConfig = UserConfigBean()
    }

    /** I6: with the offer on in the user's config, Explore's "First benefit" opens the offer with the rewards of the
     * server's pack; "Recharge" orders the 600-gold product at the server and starts Play's purchase flow. Paid, it
     * credits the 600 gold, the bag gets the pack's frame and ring for their days, and the user's config no longer offers the pack. */
    @Test
    fun theExploreOfferPaysThe600GoldAndItsPack() {
        val me = TestAccounts.signIn("first-buyer").user_id
        val offer = mapOf("enable_first_recharge_pack" to true, "is_finish_first_recharge" to false, "is_enter_room" to true)
        runBlocking { ApiHolder.api.create(ConfigApi::class.java).updateUserConfig(mapOf("first_recharge_pack_config" to offer)) }
        // the user's config, as a signed-in start fetches it
        ConfigModel.fetchUserConfig()
        TestSession.idleUntil { ConfigModel.userConfig.first_recharge_pack_config.enable_first_recharge_pack }
        // the tab's spinners animate for ever: frames run only as the test moves the clock
        compose.mainClock.autoAdvance = false
        fun frameUntil(done: () -> Boolean) = TestSession.idleUntil { compose.mainClock.advanceTimeByFrame(); done() }
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val main = controller.get()
            main.binding.naviTabView.setTabByPageName("explore")
            val benefit = hasClickAction() and hasAnySibling(hasAnyChild(hasText("First benefit")))
            frameUntil { compose.onAllNodes(benefit).fetchSemanticsNodes().isNotEmpty() }
            // the offer's icon, right of my avatar
            compose.onAllNodes(benefit).onLast().performClick()
            val packs = ViewModelProvider(TestSession.shown<FirstBenefitDialogFragment>(main))[FirstBenefitViewModel::class.java]
            frameUntil { packs.count.value!! > 0 && GooglePaymentManager.diamondProducts.value.orEmpty().any { it.gold == 600 && it.parseSkuDetails() != null } }
            assertEquals(listOf(8, 1, 5), packs.packs.value!!.map { it.reward_type })
            PlayBillingService.payNextPurchase()
            compose.onNodeWithText("Recharge").performClick()
            frameUntil { GooglePaymentManager.payEvent.value?.status == 7 }
        }
        val order = server.backend.handler<PaymentHandler>().ordersOf(me).single()
        assertEquals("gold_600" to true, order.productId to order.delivered)
        assertEquals(600, server.backend.handler<BalanceHandler>().balanceOf(me))
        // the bag's cards show the pack's frame and ring with their 7 days left
        val bag = BagViewModel().apply { getBagFrames(); getBagRings() }
        TestSession.idleUntil { bag.framesState.value.items.isNotEmpty() && bag.ringsState.value.items.isNotEmpty() }
        val frame = bag.framesState.value.items.single()
        assertEquals("frame_rose" to true, frame.unique_key to (frame.remainTimes in listOf("6 d", "7 d")))
        val ring = bag.ringsState.value.items.single()
        assertEquals("ring_gold" to true, ring.unique_key to (ring.remainTimes in listOf("6 d", "7 d")))
        // the config of a next start no longer offers the pack
        ConfigModel.userConfig = UserConfigBean()
        ConfigModel.fetchUserConfig()
        TestSession.idleUntil { ConfigModel.userConfig.first_recharge_pack_config.enable_first_recharge_pack }
        assertTrue(ConfigModel.userConfig.first_recharge_pack_config.is_finish_first_recharge)
    }

    /** I7: where the server offers a third-party method, the offer's recharge opens the payment-method sheet;
     * choosing the method makes the order for the 600-gold product with it and opens its payment page. */
    @Test
    fun aThirdPartyMethodMakesTheOrderAndOpensItsPage() {
        val me = TestSession.signIn("card-payer")
        val payments = server.backend.handler<PaymentHandler>()
        payments.thirdPartyMethods += PaymentHandler.Method("GCash", 3)
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.buildActivity(SettingActivity::class.java).setup().use { controller ->
            val screen = controller.get()
            DialogUtils.showDialogSafely(screen, FirstBenefitDialogFragment())
            TestSession.idleUntil { GooglePaymentManager.diamondProducts.value.orEmpty().any { it.gold == 600 && it.parseSkuDetails() != null } }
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
     * I5/I8: the store's balance opens the recharge sheet, which lists the products at Play's prices; a tap orders the
     * product at the server and starts Play's purchase flow. A flow left unpaid credits nothing; a paid one is reported,
     * consumed and verified at the server, and the sheet shows the product's coins.
     */
    @Test
    fun aPaidRechargeFromTheStoreShowsItsCoins() {
        val me = TestSession.signIn("recharge-buyer")
        RouterInit.init()
        val payments = server.backend.handler<PaymentHandler>()
        val balance = hasAnySibling(hasText("Balance"))
        Robolectric.buildActivity(StoreActivity::class.java).setup().use { controller ->
            TestSession.idleUntil { compose.onAllNodesWithText("0").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("0").performClick()
            TestSession.shown<RewardRechargeFragment>(controller.get())
            TestSession.idleUntil { compose.onAllNodesWithText("₱275.00").fetchSemanticsNodes().isNotEmpty() }

            compose.onNodeWithText("300").performClick()
            TestSession.idleUntil { GooglePaymentManager.payEvent.value?.status == 0 }
            assertEquals(listOf("gold_300"), payments.ordersOf(me).map { it.productId })
            shadowOf(Looper.getMainLooper()).idle()
            compose.onNode(hasText("0") and balance).assertExists()
            assertEquals(0, server.backend.handler<BalanceHandler>().balanceOf(me))

            PlayBillingService.payNextPurchase()
            compose.onNodeWithText("300").performClick()
            TestSession.idleUntil { compose.onAllNodes(hasText("300") and balance).fetchSemanticsNodes().isNotEmpty() }
            assertEquals(300, server.backend.handler<BalanceHandler>().balanceOf(me))
            assertEquals(listOf(false, true), payments.ordersOf(me).map { it.delivered })
        }
    }

    /** I9: the recharge sheet's "Top-up Promotion" lists each product's reward: the charm it needs and its bonus gold. */
    @Test
    fun thePromotionListsEachProductsCharmAndBonus() {
        TestSession.signIn("promo-viewer")
        RouterInit.init()
        Robolectric.buildActivity(StoreActivity::class.java).setup().use { controller ->
            TestSession.shown(compose, "0").performClick()
            TestSession.shown<RewardRechargeFragment>(controller.get())
            // the sheet lists the server's products (the promotion shows those it has then)
            TestSession.shown(compose, "300")
            compose.onNodeWithText("Top-up Promotion").performClick()
            TestSession.shown<BalanceDialogFragment>(controller.get())
            TestSession.shown(compose, "No charm required")
            TestSession.shown(compose, "Charm reaches 100")
            TestSession.shown(compose, "Get 30 bonus gold when you recharge 300 gold")
        }
    }
}

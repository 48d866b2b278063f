package com.zenretix.nearby.app.vip

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.balance.TestSession
import app.dialogs.firstrecharge.GooglePaymentManager
import app.login2.TestAccounts
import app.vip.ui.ExpiredVipDialog
import app.vip.ui.VipPurchaseSuccessDialog
import backend.BackendRule
import backend.LocationApiHandler
import backend.PaymentHandler
import billing.BillingManager
import com.android.billingclient.api.PlayBillingService
import com.hyphenate.chat.EMClient
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.app.im.ImLoginHelper
import com.zenretix.nearby.app.vip.viewmodels.VIPViewModel
import com.zenretix.nearby.party.commercial.payment.PayEvent
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VipDialogsTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    /** Later tests start with no payment in progress and signed out of IM. */
    @After
    fun noPayment() {
        GooglePaymentManager.payEvent.value = PayEvent()
        EMClient.getInstance().logout(false)
    }

    /** I12: a user whose VIP ended is reminded once on the home tab: the server records the reminder. */
    @Test
    fun anEndedVipIsRemindedOnTheHomeTab() {
        TestAccounts.signedOut()
        val me = TestAccounts.signIn("vip-lapsed").user_id
        val payments = server.backend.handler<PaymentHandler>()
        payments.vipUntil(me, System.currentTimeMillis() / 1000 - 86400)
        server.backend.handler<LocationApiHandler>().positions[me] = 14.5 to 121.0
        TestAccounts.signIn("vip-lapsed")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { TestSession.shown<ExpiredVipDialog>(it) }
        }
        assertFalse(payments.vipReminderDue(me))
    }

    /**
     * I10: the VIP page: the server's packages are listed (last first) with their day prices, the default 30 days
     * selects the month package, and a user who never bought is not VIP.
     */
    @Test
    fun packagesAreListedAndThirtyDaysSelectsTheMonth() {
        val vm = vipPage("vip-shopper")
        assertEquals(listOf("vip_quarter", "vip_month", "vip_week"), vm.packages.value.items.map { it.product_id })
        assertEquals("₱9.97 /day", vm.packages.value.items[1].daily_price)
        assertEquals("vip_month", vm.findSelectedProductId())
        assertEquals(false, vm.isVip.value)
    }

    /** I10: on the VIP page the package of the chosen duration shows as chosen (its mark and background): the month first. */
    @Test
    fun theChosenPackageShowsAsChosen() {
        TestSession.signIn("vip-chooser")
        Robolectric.buildActivity(VIPPurchaseActivity::class.java).setup().use {
            // The chosen card's two images (background and mark) sit beside its texts.
            fun chosen(duration: String): Boolean {
                TestSession.shown(compose, duration)
                compose.waitForIdle()
                return compose.onAllNodes(hasContentDescription("") and hasAnySibling(hasText(duration)), true)
                    .fetchSemanticsNodes().size == 2
            }
            assertEquals(listOf(true, false), listOf(chosen("1 Month"), chosen("1 Week")))
            compose.onNodeWithText("1 Week").performClick()
            assertEquals(listOf(false, true), listOf(chosen("1 Month"), chosen("1 Week")))
        }
    }

    /**
     * I8/I10/I11: on the VIP page the upgrade button orders the chosen package (the month) at the server and starts Play's
     * purchase flow; unpaid, the buyer gets no VIP. A paid flow is reported and verified at the server's subscription
     * check, whose delivery reaches the page over IM: the success dialog shows the month and the new end date. The
     * page, opened again, shows the buyer's VIP card.
     */
    @Test
    fun aPaidSubscriptionFromTheVipPageMakesTheBuyerVip() {
        val me = TestSession.signIn("vip-buyer")
        ImLoginHelper.loginHxUser()
        val payments = server.backend.handler<PaymentHandler>()
        Robolectric.buildActivity(VIPPurchaseActivity::class.java).setup().use {
            TestSession.shown(compose, "1 Month")
            TestSession.idleUntil { BillingManager.isReady() && BillingManager.getProductDetails("vip_month") != null }
            val upgrade = compose.onNode(hasClickAction() and hasAnySibling(hasText("Automatically renew, cancel at any time")))
            upgrade.performClick()
            TestSession.idleUntil { GooglePaymentManager.payEvent.value?.status == 0 }
            assertEquals(listOf("vip_month"), payments.ordersOf(me).map { it.productId })
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(payments.isVip(me))

            PlayBillingService.payNextPurchase()
            upgrade.performClick()
            TestSession.idleUntil { GooglePaymentManager.payEvent.value?.status == 7 }
            assertTrue(payments.isVip(me))
            TestSession.shown<VipPurchaseSuccessDialog>(it.get())
            TestSession.shown(compose, "You've successfully got 1 Month of ACME VIP!")
            compose.onNodeWithText(SimpleDateFormat("yyyy/MM/dd").format(Date(payments.vipExpiryOf(me) * 1000))).assertExists()
        }
        Robolectric.buildActivity(VIPPurchaseActivity::class.java).setup().use {
            TestSession.shown(compose, "Your VIP will expire on:", substring = true)
        }
    }

    /** Signs [user] in and loads the VIP page's packages, as the page does when it opens. */
    private fun vipPage(user: String): VIPViewModel {
        TestSession.signIn(user)
        return VIPViewModel().also {
            it.refreshVipInfo()
            TestSession.idleUntil { it.packages.value.items.isNotEmpty() }
        }
    }
}

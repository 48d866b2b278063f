package com.zenretix.nearby.app.vip

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.balance.TestSession
import app.dialogs.firstrecharge.GooglePaymentManager
import app.dialogs.firstrecharge.PaymentApi
import app.login2.TestAccounts
import app.net.ApiHolder
import app.vip.ui.ExpiredVipDialog
import app.vip.ui.VipPurchaseSuccessDialog
import backend.BackendRule
import backend.LocationApiHandler
import backend.PaymentHandler
import com.android.billingclient.api.Purchase
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.app.vip.viewmodels.VIPViewModel
import com.zenretix.nearby.party.commercial.payment.PayEvent
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wk.ChatMessageListener

@RunWith(RobolectricTestRunner::class)
class VipDialogsTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    /** Later tests start with no payment in progress. */
    @After
    fun noPayment() {
        GooglePaymentManager.payEvent.value = PayEvent()
    }

    /** I11: the server's delivery of a month's subscription reaches the open VIP page, which shows the success
     * dialog with the month and the new end date. */
    @Test
    fun aDeliveredSubscriptionShowsTheSuccessDialog() {
        TestSession.signIn("vip-new")
        val expiry = 1_767_225_600L
        Robolectric.buildActivity(VIPPurchaseActivity::class.java).setup().use { controller ->
            ChatMessageListener().onCmdMessageReceived(listOf(EMMessage.createReceiveMessage(EMMessage.Type.CMD).apply {
                addBody(EMCmdMessageBody("DeliverOneTimeOrder"))
                setAttribute("added_days", 30)
                setAttribute("vip_expiry", expiry)
            }))
            shadowOf(Looper.getMainLooper()).idle()
            TestSession.shown<VipPurchaseSuccessDialog>(controller.get())
            compose.onNodeWithText("You've successfully got 1 Month of ACME VIP!").assertExists()
            compose.onNodeWithText(SimpleDateFormat("yyyy/MM/dd").format(Date(expiry * 1000))).assertExists()
        }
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
     * I8/I10: a VIP package bought in the store: its purchase goes to the subscription check, and once paid the page
     * shows the buyer as VIP.
     */
    @Test
    fun aPaidSubscriptionMakesTheBuyerVip() {
        val vm = vipPage("vip-buyer")
        val order = runBlocking {
            ApiHolder.api.create(PaymentApi::class.java).createOrder(
                mapOf("phone_platform" to 1, "product" to mapOf("product_id" to "vip_month", "product_type" to 2))
            ).data!!
        }
        server.backend.handler<PaymentHandler>().paid("tok-vip")
        GooglePaymentManager.payEvent.value = PayEvent(null, 0, order)
        GooglePaymentManager.confirmPayResult(
            Purchase("""{"orderId":"GPA.2","productId":"vip_month","purchaseToken":"tok-vip","purchaseState":1}""", ""), order
        )
        TestSession.idleUntil { GooglePaymentManager.payEvent.value?.status == 7 }
        vm.refreshVipInfo()
        TestSession.idleUntil { vm.isVip.value == true }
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

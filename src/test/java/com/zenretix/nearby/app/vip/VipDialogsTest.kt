package com.zenretix.nearby.app.vip

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import app.balance.TestSession
import app.login2.TestAccounts
import app.vip.ui.ExpiredVipDialog
import app.vip.ui.VipPurchaseSuccessDialog
import backend.BackendRule
import backend.LocationApiHandler
import backend.PaymentHandler
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import com.zenretix.nearby.app.MainActivity
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertFalse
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
}

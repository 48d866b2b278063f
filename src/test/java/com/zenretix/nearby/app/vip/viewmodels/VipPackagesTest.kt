package com.zenretix.nearby.app.vip.viewmodels

import app.balance.TestSession
import app.dialogs.firstrecharge.GooglePaymentManager
import app.dialogs.firstrecharge.PaymentApi
import app.net.ApiHolder
import backend.BackendRule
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
class VipPackagesTest {
    @get:Rule
    val server = BackendRule()

    /**
     * I10: the VIP page: the server's packages are listed (last first) with their day prices, the default 30 days
     * selects the month package, and a user who never bought is not VIP.
     */
    @Test
    fun packagesAreListedAndThirtyDaysSelectsTheMonth() {
        TestSession.signIn("vip-shopper")
        val vm = VIPViewModel()
        vm.refreshVipInfo()
        TestSession.idleUntil { vm.packages.value.items.isNotEmpty() }
        assertEquals(listOf("vip_quarter", "vip_month", "vip_week"), vm.packages.value.items.map { it.product_id })
        assertEquals("₱9.97 /day", vm.packages.value.items[1].daily_price)
        assertEquals("vip_month", vm.findSelectedProductId())
        assertEquals(false, vm.isVip.value)
    }

    /**
     * I8/I10: a VIP package bought in the store: its purchase goes to the subscription check, and once paid the page
     * shows the buyer as VIP.
     */
    @Test
    fun aPaidSubscriptionMakesTheBuyerVip() {
        TestSession.signIn("vip-buyer")
        val vm = VIPViewModel()
        vm.refreshVipInfo()
        TestSession.idleUntil { vm.packages.value.items.isNotEmpty() }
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
}

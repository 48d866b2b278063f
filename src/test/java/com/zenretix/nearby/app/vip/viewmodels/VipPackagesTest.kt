package com.zenretix.nearby.app.vip.viewmodels

import app.balance.TestSession
import backend.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VipPackagesTest {
    @get:Rule
    val server = BackendRule()

    // The VIP page: the server's packages are listed (last first) with their day prices, the default 30 days
    // selects the month package, and a user who never bought is not VIP.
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
}

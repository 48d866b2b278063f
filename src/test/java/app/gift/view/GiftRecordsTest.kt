package app.gift.view

import app.balance.TestSession
import app.gift.ui.GiftApi
import app.net.ApiHolder
import backend.BackendRule
import backend.BalanceHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GiftRecordsTest {
    @get:Rule
    val server = BackendRule()

    /** I3: received gifts come 20 a page and loading more adds the rest; the gift wall sums them by gift. */
    @Test
    fun receivedRecordsPageAndTheWallCountsThem() {
        val receiver = TestSession.signIn("gift-receiver")
        val sender = TestSession.signIn("gift-sender")
        server.backend.handler<BalanceHandler>().add(sender, 21)
        runBlocking {
            val api = ApiHolder.api.create(GiftApi::class.java)
            repeat(21) { api.sendGift(mapOf("resource_unique_key" to "rose", "resource_num" to 1, "receiver_uids" to listOf(receiver))) }
        }

        val vm = GiftRecordViewModel()
        vm.userId = receiver.toString()
        vm.loadRecords(received = true, refresh = false)
        TestSession.idleUntil { vm.receivedRecordsState.value.items.isNotEmpty() }
        assertEquals(20, vm.receivedRecordsState.value.items.size)
        assertTrue(vm.receivedRecordsState.value.hasNext)

        vm.loadRecords(received = true, refresh = true)
        TestSession.idleUntil { vm.receivedRecordsState.value.items.size == 21 }
        assertFalse(vm.receivedRecordsState.value.hasNext)
        assertTrue(vm.receivedRecordsState.value.items.all { it.sender == sender })

        vm.loadGiftWalls(false)
        TestSession.idleUntil { vm.giftWallsState.value.items.isNotEmpty() }
        assertEquals(listOf("rose" to 21), vm.giftWallsState.value.items.map { it.unique_key to it.num })
    }
}

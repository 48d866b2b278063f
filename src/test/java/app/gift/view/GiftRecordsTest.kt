package app.gift.view

import app.balance.TestSession
import app.gift.ui.GiftApi
import app.hilt.gift.GiftSupporterViewModel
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

    /** [account] signs in with coins for [times] gifts and sends [gift] to [to] that many times; returns its id. */
    private fun send(account: String, gift: String, to: Long, times: Int = 1): Long {
        val sender = TestSession.signIn(account)
        server.backend.handler<BalanceHandler>().add(sender, 100)
        runBlocking {
            val api = ApiHolder.api.create(GiftApi::class.java)
            repeat(times) { api.sendGift(mapOf("resource_unique_key" to gift, "resource_num" to 1, "receiver_uids" to listOf(to))) }
        }
        return sender
    }

    /** I3: received gifts come 20 a page and loading more adds the rest; the gift wall sums them by gift. */
    @Test
    fun receivedRecordsPageAndTheWallCountsThem() {
        val receiver = TestSession.signIn("gift-receiver")
        val sender = send("gift-sender", "rose", receiver, 21)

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

    /** I4: a user's supporters list: the senders of their gifts, the one who gave the most charisma first. */
    @Test
    fun supportersAreListedByTheCharismaTheyGave() {
        val receiver = TestSession.signIn("supported")
        val small = send("small-supporter", "rose", receiver)
        val big = send("big-supporter", "heart", receiver)
        val vm = GiftSupporterViewModel()
        vm.userId = receiver.toString()
        vm.refresh(false)
        TestSession.idleUntil { vm.uiState.value.items.isNotEmpty() }
        assertEquals(listOf(big to 10L, small to 1L), vm.uiState.value.items.map { it.user_id to it.support_charisma })
    }
}

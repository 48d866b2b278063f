package app.hilt.gift

import app.balance.TestSession
import app.gift.ui.GiftApi
import app.net.ApiHolder
import backend.BackendRule
import backend.BalanceHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GiftSupportersTest {
    @get:Rule
    val server = BackendRule()

    private fun send(account: String, gift: String, to: Long): Long {
        val sender = TestSession.signIn(account)
        server.backend.handler<BalanceHandler>().add(sender, 100)
        runBlocking {
            ApiHolder.api.create(GiftApi::class.java)
                .sendGift(mapOf("resource_unique_key" to gift, "resource_num" to 1, "receiver_uids" to listOf(to)))
        }
        return sender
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

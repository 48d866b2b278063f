package app.gift.view

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.balance.TestSession
import app.executor.RouterInit
import app.gift.ui.GiftApi
import app.login2.TestAccounts
import app.net.ApiHolder
import app.route.RouteUri
import backend.BackendRule
import backend.BalanceHandler
import com.zenretix.nearby.party.commercial.gift.record.GiftRecordActivity
import com.zenretix.nearby.party.commercial.gift.support.GiftSupporterActivity
import com.zenretix.nearby.party.profile.PartyUserDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GiftRecordsTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    /** [account] signs in with coins for [times] gifts and sends [gift] to [to] that many times; returns its id. */
    private fun send(account: String, gift: String, to: Long, times: Int = 1): Long {
        val sender = TestAccounts.signIn(account).user_id
        server.backend.handler<BalanceHandler>().add(sender, 100)
        runBlocking {
            val api = ApiHolder.api.create(GiftApi::class.java)
            repeat(times) { api.sendGift(mapOf("resource_unique_key" to gift, "resource_num" to 1, "receiver_uids" to listOf(to))) }
        }
        return sender
    }

    /** Opens [user]'s party page as the app does (a "/party/user" link), runs [block] on it and closes it. */
    private fun <T> partyPage(user: Long, block: () -> T): T {
        RouterInit.init()
        RouteUri.buildUri("/party/user").putExtra("id", user.toString()).start(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        return ActivityScenario.launch<PartyUserDetailActivity>(TestSession.started(PartyUserDetailActivity::class.java)).use { block() }
    }

    /**
     * I3: the party page of a user who received gifts shows the gift wall (the gifts lit of the catalogue's, how many
     * of each); it opens the gift records, whose received tab lists the sends 20 a page.
     */
    @Test
    fun theWallOfAReceiverOpensTheRecords() {
        val receiver = TestSession.signIn("gift-receiver")
        send("gift-sender", "rose", receiver, 21)
        val records = partyPage(receiver) {
            TestSession.shown(compose, "x21")
            TestSession.shown(compose, "Lit 1/3").performScrollTo().performClick()
            TestSession.started(GiftRecordActivity::class.java)
        }
        ActivityScenario.launch<GiftRecordActivity>(records).use { scenario ->
            TestSession.shown(compose, "Gift: 1/3")
            compose.onNodeWithText("Received").performClick()
            TestSession.shown(compose, "gift-sender")
            lateinit var vm: GiftRecordViewModel
            scenario.onActivity { vm = ViewModelProvider(it)[GiftRecordViewModel::class.java] }
            TestSession.idleUntil { vm.receivedRecordsState.value.items.size == 20 }
            assertTrue(vm.receivedRecordsState.value.hasNext)
            // the list's end loads the next page after the shown records
            val first = vm.receivedRecordsState.value.items.first()
            vm.loadRecords(true, true)
            TestSession.idleUntil { vm.receivedRecordsState.value.items.size == 21 }
            assertSame(first, vm.receivedRecordsState.value.items.first())
        }
    }

    /** I4: the party page names the user's top supporters; they open the supporters list, the one who gave the most charisma first. */
    @Test
    fun supportersAreNamedAndListedByTheCharismaTheyGave() {
        val receiver = TestSession.signIn("supported")
        send("Small Supporter", "rose", receiver)
        send("Big Supporter", "heart", receiver)
        val supporters = partyPage(receiver) {
            TestSession.shown(compose, "Small Supporter")
            TestSession.shown(compose, "Big Supporter")
            compose.onNodeWithText("Supporters").performScrollTo().performClick()
            TestSession.started(GiftSupporterActivity::class.java)
        }
        ActivityScenario.launch<GiftSupporterActivity>(supporters).use {
            val top = { name: String -> TestSession.shown(compose, name).fetchSemanticsNode().boundsInRoot.top }
            assertTrue(top("Big Supporter") < top("Small Supporter"))
        }
    }
}

package app.store.actions

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.balance.AccountManager
import app.balance.TestSession
import app.net.ApiHolder
import app.party.ui2.FrameApi
import backend.BackendRule
import backend.BalanceHandler
import backend.StoreHandler
import com.zenretix.nearby.party.feature.store.BagActivity
import com.zenretix.nearby.party.feature.store.StoreActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * I1/I9: the store's buy button (StoreFrameUiKt): the coins shown come from the wallet, a frame bought for its
     * 30-day price is charged there and here, and a buy past the balance is refused and charges nothing.
     */
    @Test
    fun buyingAFrameChargesTheWalletAndRefusesPastTheBalance() {
        val me = TestSession.signIn("store-buyer")
        server.backend.handler<BalanceHandler>().add(me, 500)
        AccountManager.loadBalance()
        TestSession.idleUntil { AccountManager.balanceLiveData.value?.balance == 500 }

        val vm = StoreViewModel()
        vm.getFrames()
        TestSession.idleUntil { vm.framesState.value.items.isNotEmpty() }
        val frame = vm.framesState.value.items.first { it.unique_key == "frame_gold" }
        val price = frame.price_arr[1].price
        vm.requestWithResult({ vm.buyFrame(frame, 1) }, { BuyFrameCallback(vm, frame, price).invoke() })
        TestSession.idleUntil { vm.framesLiveData.value == frame }
        assertEquals(200, AccountManager.balanceLiveData.value?.balance)
        assertEquals(200, server.backend.handler<BalanceHandler>().balanceOf(me))
        assertEquals(listOf("frame_gold"), server.backend.handler<StoreHandler>().ownedBy(me, "frames").map { it.item.key })

        vm.requestWithResult({ vm.buyFrame(frame, 1) }, { BuyFrameCallback(vm, frame, price).invoke() })
        TestSession.idleUntil { vm.errorLiveData.value != null }
        assertEquals(4001, vm.errorLiveData.value!!.code)
        assertEquals(200, server.backend.handler<BalanceHandler>().balanceOf(me))
        assertEquals(200, AccountManager.balanceLiveData.value?.balance)
    }

    /**
     * I2: the store's bag button opens the bag; on its bubble tab, a bubble bought for 7 days shows the days left, a tap
     * wears it (saved at the server, the card says "Wearing") and the next takes it off again.
     */
    @Test
    fun theBagShowsTheDaysLeftAndWearsABubble() {
        val me = TestSession.signIn("bag-owner")
        server.backend.handler<BalanceHandler>().add(me, 50)
        runBlocking { ApiHolder.api.create(FrameApi::class.java).addBubbleResources(mapOf("unique_key" to "bubble_pink", "level" to 0)) }
        Robolectric.buildActivity(StoreActivity::class.java).setup().use {
            // the bag icon, beside the balance
            TestSession.idleUntil { compose.onAllNodes(hasText("0")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasClickAction() and hasAnySibling(hasText("0"))).performClick()
        }
        ActivityScenario.launch<BagActivity>(TestSession.started(BagActivity::class.java)).use {
            compose.onNodeWithText("RoomBubble").performClick()
            TestSession.shown(compose, "Pink Bubble")
            compose.onNode(hasText("6 d") or hasText("7 d")).assertExists()
            val owned = { server.backend.handler<StoreHandler>().ownedBy(me, "bubbles").single() }
            compose.onNodeWithText("Pink Bubble").performClick()
            TestSession.shown(compose, "Wearing")
            assertTrue(owned().wearing)
            compose.onNodeWithText("Pink Bubble").performClick()
            TestSession.idleUntil { !owned().wearing }
        }
    }
}

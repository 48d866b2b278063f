package app.store.actions

import app.balance.TestSession
import backend.BackendRule
import backend.BalanceHandler
import backend.StoreHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BagWearTest {
    @get:Rule
    val server = BackendRule()

    /**
     * I2: the bag's bubble tab: an owned bubble is listed, wearing it is saved at the server and marked in the list,
     * and the same toggle takes it off again.
     */
    @Test
    fun wearingAnOwnedBubbleIsSavedAndTogglesOff() {
        val me = TestSession.signIn("bag-owner")
        server.backend.handler<BalanceHandler>().add(me, 50)
        val vm = BagViewModel()
        runBlocking { vm.getRepository().addBubbleResources(mapOf("unique_key" to "bubble_pink", "level" to 0)) }
        vm.getBagRoomBubbles()
        TestSession.idleUntil { vm.bubblesState.value.items.isNotEmpty() }
        val owned = { server.backend.handler<StoreHandler>().ownedBy(me, "bubbles").single() }

        vm.toggleWearing(1, vm.bubblesState.value.items.single())
        TestSession.idleUntil { vm.frameChanges.value != null }
        assertTrue(owned().wearing)
        assertTrue(vm.bubblesState.value.items.single().is_wearing)

        vm.toggleWearing(1, vm.bubblesState.value.items.single())
        TestSession.idleUntil { vm.frameChanges.value?.is_wearing == false }
        assertFalse(owned().wearing)
    }
}

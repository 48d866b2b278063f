package app.store.actions

import app.balance.AccountManager
import app.balance.TestSession
import backend.BackendRule
import backend.BalanceHandler
import backend.StoreHandler
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreBuyTest {
    @get:Rule
    val server = BackendRule()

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
}

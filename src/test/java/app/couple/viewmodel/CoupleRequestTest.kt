package app.couple.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.balance.AccountManager
import app.balance.TestSession
import app.party.gift.LoadRingGiftsContinuation
import app.party.gift.PartyGiftViewModel
import app.party.gift.TertiaryGiftListCallback
import backend.BackendRule
import backend.BalanceHandler
import backend.CoupleHandler
import com.zenretix.nearby.app.login.entity.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoupleRequestTest {
    @get:Rule
    val server = BackendRule()

    /**
     * J3/J1: a ring proposal answered by its receiver: a refusal forms no couple; an acceptance does, and the couple
     * homepage then shows both with the ring on its wall.
     */
    @Test
    fun acceptingAProposalFormsTheCoupleOnTheHomepage() {
        val proposer = TestSession.signIn("proposer")
        val receiver = TestSession.signIn("receiver")
        val couples = server.backend.handler<CoupleHandler>()
        couples.ringSent(proposer, receiver, "ring_gold")

        val refused = CoupleViewModel()
        refused.dealLoverRequest(proposer, false)
        TestSession.idleUntil { refused.loverRequestState.value != -1 }
        assertEquals(1, refused.loverRequestState.value)
        assertNull(couples.coupleOf(receiver))

        couples.ringSent(proposer, receiver, "ring_gold")
        val vm = CoupleViewModel()
        vm.dealLoverRequest(proposer, true)
        TestSession.idleUntil { vm.loverRequestState.value != -1 }
        assertEquals(0, vm.loverRequestState.value)

        vm.getCoupleHomeInfo(receiver.toString(), false)
        TestSession.idleUntil { vm.coupleHomeInfo.value != null }
        val home = vm.coupleHomeInfo.value!!
        assertEquals(proposer, home.from_user_info?.user_id)
        assertEquals(receiver, home.other_user_info?.user_id)
        assertEquals(listOf("ring_gold"), home.ring_wall.map { it.ring_key })
    }

    /** J2: the gift panel's ring tab: the ring sent to a user is paid from the wallet and becomes a proposal to them. */
    @Test
    fun aRingSentFromTheGiftPanelIsPaidAndProposes() {
        TestSession.startFacebookSdk()
        val receiver = TestSession.signIn("ring-receiver")
        val me = TestSession.signIn("ring-sender")
        server.backend.handler<BalanceHandler>().add(me, 1000)
        AccountManager.loadBalance()
        val model = PartyGiftViewModel()
        model.requestWithResult(LoadRingGiftsContinuation(model), TertiaryGiftListCallback(model))
        TestSession.idleUntil { model.goldState.selectedGift.value != null && AccountManager.balanceLiveData.value?.balance == 1000 }
        model.selectedState.value = model.goldState
        model.receivedUsers.value = listOf(UserInfo(user_id = receiver))
        model.sendGift(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())

        val couples = server.backend.handler<CoupleHandler>()
        TestSession.idleUntil { couples.proposals[me] != null }
        assertEquals(receiver to "ring_silver", couples.proposals[me]!!.let { it.to to it.ringKey })
        assertEquals(1, server.backend.handler<BalanceHandler>().balanceOf(me))
    }
}

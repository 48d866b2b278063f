package app.couple2

import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.balance.AccountManager
import app.balance.TestSession
import app.couple.viewmodel.CoupleViewModel
import app.couple.viewmodel.DealSuccessCallback
import app.couple.viewmodel.DressRingJob
import app.party.gift.LoadRingGiftsContinuation
import app.party.gift.PartyGiftViewModel
import app.party.gift.TertiaryGiftListCallback
import backend.BackendRule
import backend.BalanceHandler
import backend.CoupleHandler
import com.zenretix.nearby.app.login.entity.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoupleActionsTest {
    @get:Rule
    val server = BackendRule()

    private val couples get() = server.backend.handler<CoupleHandler>()

    /** Two users made a couple at the server with two rings on their wall; returns (me, partner). */
    private fun couple(): Pair<Long, Long> {
        val partner = TestSession.signIn("partner")
        val me = TestSession.signIn("me")
        couples.couples += CoupleHandler.Couple(partner, me, 0, "ring_gold", mutableListOf("ring_gold", "ring_silver"))
        return me to partner
    }

    /** J5: the couple menu's break-up: refused while the coins don't cover it (the couple stays), done once they do. */
    @Test
    fun breakUpNeedsTheCoinsAndEndsTheCouple() {
        val (me, partner) = couple()
        val vm = CoupleViewModel()
        val breakUp = BreakUpAction(ApplicationProvider.getApplicationContext(), UserInfo(user_id = partner), vm)
        breakUp()
        TestSession.idleUntil { vm.errorLiveData.value != null }
        assertEquals(4001, vm.errorLiveData.value!!.code)
        assertSame(couples.couples.single(), couples.coupleOf(me))

        server.backend.handler<BalanceHandler>().add(me, 100)
        breakUp()
        TestSession.idleUntil { vm.breakupDone.value == true }
        assertNull(couples.coupleOf(me))
        assertEquals(0, server.backend.handler<BalanceHandler>().balanceOf(me))
    }

    /** J4: the ring wall's "wear": the chosen ring of the wall becomes the couple's worn ring. */
    @Test
    fun wearingARingOfTheWallMakesItTheWornRing() {
        val (me, _) = couple()
        val vm = CoupleViewModel()
        vm.requestWithResult(DressRingJob(vm, "ring_silver"), DealSuccessCallback(vm), null)
        TestSession.idleUntil { vm.actionDone.value == true }
        assertEquals("ring_silver", couples.coupleOf(me)!!.wearRing)
    }

    /**
     * J3/J1: a ring proposal answered by its receiver: a refusal forms no couple; an acceptance does, and the couple
     * homepage then shows both with the ring on its wall.
     */
    @Test
    fun acceptingAProposalFormsTheCoupleOnTheHomepage() {
        val proposer = TestSession.signIn("proposer")
        val receiver = TestSession.signIn("receiver")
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
        Robolectric.buildActivity(FragmentActivity::class.java).setup().use {
            model.sendGift(it.get())
            TestSession.idleUntil { couples.proposals[me] != null }
        }
        assertEquals(receiver to "ring_silver", couples.proposals[me]!!.let { it.to to it.ringKey })
        assertEquals(1, server.backend.handler<BalanceHandler>().balanceOf(me))
    }
}

package app.couple2

import app.balance.TestSession
import app.couple.viewmodel.CoupleViewModel
import app.couple.viewmodel.DealSuccessCallback
import app.couple.viewmodel.DressRingJob
import backend.BackendRule
import backend.CoupleHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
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

    /** J4: the ring wall's "wear": the chosen ring of the wall becomes the couple's worn ring. */
    @Test
    fun wearingARingOfTheWallMakesItTheWornRing() {
        val (me, _) = couple()
        val vm = CoupleViewModel()
        vm.requestWithResult(DressRingJob(vm, "ring_silver"), DealSuccessCallback(vm), null)
        TestSession.idleUntil { vm.actionDone.value == true }
        assertEquals("ring_silver", couples.coupleOf(me)!!.wearRing)
    }

    /** J3: a ring proposal its receiver refuses forms no couple. */
    @Test
    fun refusingAProposalFormsNoCouple() {
        val proposer = TestSession.signIn("proposer")
        val receiver = TestSession.signIn("receiver")
        couples.ringSent(proposer, receiver, "ring_silver")
        val vm = CoupleViewModel()
        vm.dealLoverRequest(proposer, false)
        TestSession.idleUntil { vm.loverRequestState.value != -1 }
        assertEquals(1, vm.loverRequestState.value)
        assertNull(couples.coupleOf(receiver))
    }
}

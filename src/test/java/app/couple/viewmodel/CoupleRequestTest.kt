package app.couple.viewmodel

import app.balance.TestSession
import backend.BackendRule
import backend.CoupleHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoupleRequestTest {
    @get:Rule
    val server = BackendRule()

    // A ring proposal answered by its receiver: a refusal forms no couple; an acceptance does, and the couple
    // homepage then shows both with the ring on its wall.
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
}

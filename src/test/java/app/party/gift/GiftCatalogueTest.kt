package app.party.gift

import app.balance.TestSession
import backend.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GiftCatalogueTest {
    @get:Rule
    val server = BackendRule()

    /** I15: the gift catalogue preload (explore tab, room list) fills the shared catalogue the gift panels show. */
    @Test
    fun theCatalogueIsPreloaded() {
        TestSession.signIn("gift-browser")
        PartyGiftViewModel.giftsLiveData.value = null
        PartyGiftViewModel.loadGifts()
        TestSession.idleUntil { !PartyGiftViewModel.giftsLiveData.value.isNullOrEmpty() }
        assertEquals(listOf("rose", "heart", "car"), PartyGiftViewModel.giftsLiveData.value!!.map { it.unique_key })
    }
}

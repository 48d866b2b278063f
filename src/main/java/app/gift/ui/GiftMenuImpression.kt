/*
 * Each call maps the pager's current page to a tab id through the same tabs list the pager was
 * built from. It then resets the view model's selected state and gift counts for that tab. Last,
 * it sends a "gift_menu" impression event whose page name and extra ids depend on whether the
 * source is "voice_room".
 */
package app.gift.ui

import analyse.EventBuilder
import androidx.compose.foundation.pager.PagerState
import app.party.gift.PartyGiftViewModel
import app.party3.PartyRoomManager

internal class GiftMenuImpression(
    private val viewModel: PartyGiftViewModel?,
    private val tabs: List<Pair<Int, String>>,
    private val pagerState: PagerState
) {

    fun track() {
        viewModel?.let {
            // Page index and tab id differ: with Ring shown, page 1 gives id 2 (gold state) and
            // page 2 gives id 1 (bag state).
            val selectedTab = tabs[pagerState.currentPage].first
            it.selectedState.value = when (selectedTab) {
                1 -> it.bagState
                2 -> it.goldState
                else -> it.noneState
            }
            it.giftCounts.value = emptyList()
        }
        EventBuilder("impr").apply {
            setPageElement("gift_menu")
            if (viewModel?.source == "voice_room") {
                setPageName("voice_room")
                putString("room_id", PartyRoomManager.getInstance().room?.room?.id)
            }else{
                setPageName(viewModel?.source.toString())
                val otherId = viewModel?.receivedUsers?.value?.firstOrNull()?.user_id ?: 0L
                putLong(otherId, "other_user_id")
                val hx = viewModel?.receivedUsers?.value?.firstOrNull()?.hx_username ?: ""
                putString("hx_username", hx)
            }
            putString("tab", if (pagerState.currentPage == 0) "gift" else "bag")
        }.track()

    }
}

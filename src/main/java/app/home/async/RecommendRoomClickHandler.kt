/*
 * Callback that stores a recommended room on the main view model and logs an impression for it,
 * but does neither when the party home room popup should show.
 */
package app.home.async

import analyse.EventBuilder
import com.zenretix.nearby.app.home.viewmodels.MainViewModel
import com.zenretix.nearby.party.entity.RecommendPartyRoom
import com.zenretix.nearby.party.list.viewmodels.PartyHomeModel

class RecommendRoomClickHandler(
    private val viewModel: MainViewModel
) : (RecommendPartyRoom) -> Unit {

    override fun invoke(room: RecommendPartyRoom) {
        if (!PartyHomeModel.shouldShowRoomPopup()) {
            viewModel.recommendPartyRoom.value = room

            // Impression event for the explore page's party-invite element, tagged with the room
            // id.
            val event = EventBuilder("impr")
            event.setPageElement("explore_invite_enter_party")
            event.setPageName("explore")
            event.putLong(room.room_id, "room_id")
            event.track()
        }
    }
}

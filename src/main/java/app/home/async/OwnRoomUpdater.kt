/*
 * Callback that copies the own room from a party list result into the home view model.
 */
package app.home.async

import com.zenretix.nearby.app.home.viewmodels.HomeViewModel
import com.zenretix.nearby.party.entity.PartyListResult

class OwnRoomUpdater(
    private val viewModel: HomeViewModel
) : (PartyListResult) -> Unit {

    override fun invoke(newNewList: PartyListResult) {
        val ownRoom = newNewList.own_room
        // A null room or a null or empty id keeps the previous value.
        if (ownRoom != null && !ownRoom.id.isNullOrEmpty()) {
            viewModel.mutableRoom.value = ownRoom
        }
    }
}

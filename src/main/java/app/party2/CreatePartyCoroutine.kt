/*
 * Sends the given name to the view model's service under "room_name" to create a room and returns
 * its IResult unchanged.
 */
package app.party2

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.dialogs.viewmodels.CreateOrEditViewModel
import com.zenretix.nearby.party.entity.PartyRoom

suspend fun createParty(viewModel: CreateOrEditViewModel, roomName: String): IResult<PartyRoom> {
    return viewModel.service.createRoom(mapOf(Pair("room_name", roomName)))
}

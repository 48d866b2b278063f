/*
 * Takes a PartyRoom result, stores it in the view model's room value, and only then posts a
 * PartyRoomUpdateEvent on the default EventBus, so a subscriber that reads the room finds the new
 * one.
 */
package app.party2

import com.zenretix.nearby.party.dialogs.viewmodels.CreateOrEditViewModel
import com.zenretix.nearby.party.entity.PartyRoom

import app.party3.PartyRoomUpdateEvent

import org.greenrobot.eventbus.EventBus

class RoomCreatedHandler(
    private val viewModel: CreateOrEditViewModel,
) : (PartyRoom) -> Unit {
    override fun invoke(room: PartyRoom) {
        viewModel.room.value = room
        EventBus.getDefault().post(PartyRoomUpdateEvent())
    }
}

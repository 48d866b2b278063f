/*
 * Renames the room. The request body holds only "room_name", so no other room field is sent. The
 * service result is returned unchanged for the caller to handle.
 */
package app.party2

import com.zenretix.nearby.network.IResult

import com.zenretix.nearby.party.dialogs.viewmodels.CreateOrEditViewModel

internal class UpdatePartyName(
    private val viewModel: CreateOrEditViewModel,
    private val roomId: String,
    private val roomName: String
) {
    suspend operator fun invoke(): IResult<Any?> {
        val roomData = mapOf(
            "room_name" to roomName
        )

        return viewModel.service.updateRoom(
            roomId,
            roomData
        )
    }
}

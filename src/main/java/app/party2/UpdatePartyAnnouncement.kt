/*
 * Updates only the room's announcement. The request body carries just that one key, so no other
 * room field is sent. The service result is returned unchanged for the caller to handle.
 */
package app.party2

import com.zenretix.nearby.network.IResult

import com.zenretix.nearby.party.dialogs.viewmodels.CreateOrEditViewModel

internal class UpdatePartyAnnouncement(
    private val viewModel: CreateOrEditViewModel,
    private val roomId: String,
    private val announcement: String
) {
    suspend operator fun invoke(): IResult<Any?> {
        val roomData = mapOf(
            "announcement" to announcement
        )

        return viewModel.service.updateRoom(
            roomId,
            roomData
        )
    }
}

/*
 * Updates the room through the service, sending only the background field, which may be null.
 */
package app.party2

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel

public suspend fun setRoomThemeCoroutine(
    viewModel: AdminsViewModel,
    roomId: String,
    background: String?
): IResult<Any?> {
    return viewModel.service.updateRoom(
        roomId,
        mapOf("background" to background)
    )
}

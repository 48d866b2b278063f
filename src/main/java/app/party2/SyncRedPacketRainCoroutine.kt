/*
 * Sends the room id to the service's red packet countdown endpoint and returns the endpoint's
 * result.
 */
package app.party2

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.dialogs.viewmodels.RedPacketRainViewModel

public suspend fun syncRedPacketRainCoroutine(
    viewModel: RedPacketRainViewModel,
    roomId: String?
): IResult<Any?> {
    return viewModel.service.sendRedPacketCountdown(mapOf("room_id" to roomId))
}

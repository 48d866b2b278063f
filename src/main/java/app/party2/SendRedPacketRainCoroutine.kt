/*
 * Sends a red packet rain request carrying the room id, coins, blessing text and packetCount as
 * count_down, and returns the service result.
 */
package app.party2

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.dialogs.viewmodels.RedPacketRainViewModel

public suspend fun sendRedPacketRainCoroutine(
    viewModel: RedPacketRainViewModel,
    roomId: String?,
    openPacketCoins: Int,
    greetings: String?,
    packetCount: Int
): IResult<Any?> {
    return viewModel.service.sendRedPacketRain(
        linkedMapOf(
            "room_id" to roomId,
            "coins" to openPacketCoins,
            "blessing" to greetings,
            "count_down" to packetCount
        )
    )
}

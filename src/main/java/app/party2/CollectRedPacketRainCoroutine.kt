/*
 * Suspend function object that asks the red packet rain view model's service to collect a red
 * packet for one room and one rain, returning the result unchanged.
 */
package app.party2

import com.zenretix.nearby.network.IResult

import com.zenretix.nearby.party.dialogs.viewmodels.RedPacketRainViewModel

class CollectRedPacketRainCoroutine(
    private val viewModel: RedPacketRainViewModel,
    private val roomId: String,
    private val rainId: String
) : suspend () -> IResult<Any?> {
    override suspend fun invoke(): IResult<Any?> {
        // The request map keeps insertion order: room_id first, then red_packet_rain_id.
        return viewModel.service.collectRedPacket(linkedMapOf("room_id" to roomId, "red_packet_rain_id" to rainId))
    }
}

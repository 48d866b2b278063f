/*
 * Builds the ring-send request for the first selected receiver and returns the gift service's
 * sendRingTransaction result.
 */
package app.party.gift

import com.zenretix.nearby.network.IResult

import app.party3.PartyRoomManager

/**
 * Suspend block sending a ring to the first selected receiver.
 */
class SendRingContinuation(
    private val viewModel: PartyGiftViewModel,
    private val index: Int,
) : suspend () -> IResult<Any> {
    override suspend fun invoke(): IResult<Any> {
        val ringService = viewModel.giftService.value
        // With no receivers target_uid is 0, with no selected gift resource_key is empty, and a
        // missing or non-numeric room id is 0. is_from_bag is true only while the bag state is
        // selected.
        val params = mapOf(Pair("target_uid", viewModel.receivedUsers.value?.getOrNull(0)?.user_id ?: 0L),
                Pair("is_from_bag", viewModel.selectedState.value == viewModel.bagState),
                Pair("resource_key", viewModel.getSelectedGift()?.unique_key ?: ""),
                Pair("resource_index", index),
                Pair("source", viewModel.source),
                Pair("room_id", PartyRoomManager.getInstance().room?.room?.id?.toLongOrNull() ?: 0L))
        return ringService.sendRingTransaction(params)
    }
}

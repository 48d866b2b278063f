/*
 * Builds the gift-send request map and returns the gift service's sendGift result. Receivers,
 * selected gift, count, active tab and source are read from the view model when invoke runs, so
 * only isAllOnMic, index and gift are fixed at construction.
 */
package app.party.gift

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.commercial.gift.SendGiftResultBean

import app.party3.PartyRoomManager
import com.zenretix.nearby.party.commercial.gift.Gift

/**
 * Suspend block sending the selected gift to the selected receivers.
 */
class SendGiftContinuation(
    private val viewModel: PartyGiftViewModel,
    private val isAllOnMic: Boolean,
    private val index: Int,
    private val gift: Gift,
) : suspend () -> IResult<SendGiftResultBean> {
    override suspend fun invoke(): IResult<SendGiftResultBean> {
        val giftService = viewModel.giftService.value
        // No receivers gives an empty uid list, no selected gift gives an empty key and type 0,
        // and a missing or non-numeric room id gives 0; is_virtual follows the first receiver's
        // flag only.
        val params = mapOf(Pair("receiver_uids", viewModel.receivedUsers.value?.map { it.user_id } ?: ArrayList<Long>()),
                Pair("is_all_on_mic", isAllOnMic),
                Pair("is_from_bag", viewModel.selectedState.value == viewModel.bagState),
                Pair("resource_unique_key", viewModel.getSelectedGift()?.unique_key ?: ""),
                Pair("resource_type", viewModel.getSelectedGift()?.resource_type ?: 0),
                Pair("resource_num", viewModel.getSelectedGiftNum()),
                Pair("resource_index", index),
                Pair("source", viewModel.source),
                Pair("is_free", gift.is_free),
                Pair("is_virtual", viewModel.receivedUsers.value?.map { it.is_virtual }?.get(0) == true),
                Pair("room_id", PartyRoomManager.getInstance().room?.room?.id?.toLongOrNull() ?: 0L))
        return giftService.sendGift(params)
    }
}

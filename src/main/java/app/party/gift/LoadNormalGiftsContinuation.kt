/*
 * Resolves the view model's giftService value on every call and returns its fetchGifts result
 * unchanged, as a suspend function object.
 */
package app.party.gift

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.commercial.gift.Gift

/**
 * Suspend block loading the normal gifts.
 */
class LoadNormalGiftsContinuation(private val viewModel: PartyGiftViewModel) : suspend () -> IResult<List<Gift>> {
    override suspend fun invoke(): IResult<List<Gift>> {
        return viewModel.giftService.value.fetchGifts()
    }
}

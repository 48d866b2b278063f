package app.party.gift

import com.zenretix.nearby.party.commercial.gift.Gift
import imageloader.ImagePreloader

/**
 * Stores a loaded gift list in the gold state and preloads the gift animations.
 */
class TertiaryGiftListCallback(private val viewModel: PartyGiftViewModel) : Function1<List<Gift>, Unit> {
    /**
     * Replaces the gifts held by the gold state, then preloads each gift's animation. An empty
     * list preloads nothing.
     */
    override fun invoke(giftList: List<Gift>) {
        viewModel.goldState.setGifts(giftList)
        for (gift in giftList) {
            ImagePreloader.preload(gift.animation_url)
        }
    }
}

package app.party.gift

import com.zenretix.nearby.party.commercial.gift.Gift
import imageloader.ImagePreloader

/**
 * Stores a loaded gift list in the secondary state and preloads the gift animations.
 */
class SecondaryGiftListCallback(private val viewModel: PartyGiftViewModel) : Function1<List<Gift>, Unit> {
    /**
     * Replaces the gifts held by the none state, then preloads each gift's animation. An empty
     * list preloads nothing.
     */
    override fun invoke(giftList: List<Gift>) {
        viewModel.noneState.setGifts(giftList)
        for (gift in giftList) {
            ImagePreloader.preload(gift.animation_url)
        }
    }
}

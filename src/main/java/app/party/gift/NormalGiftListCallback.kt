package app.party.gift

import com.zenretix.nearby.party.commercial.gift.Gift
import imageloader.ImagePreloader

/**
 * Stores a loaded gift list in the bag state and preloads the gift animations.
 */
class NormalGiftListCallback(private val viewModel: PartyGiftViewModel) : Function1<List<Gift>, Unit> {
    /**
     * Replaces the gifts held by the bag state, then preloads each gift's animation. An empty list
     * stores nothing and preloads nothing.
     */
    override fun invoke(giftList: List<Gift>) {
        viewModel.bagState.setGifts(giftList)
        for (gift in giftList) {
            ImagePreloader.preload(gift.animation_url)
        }
    }
}

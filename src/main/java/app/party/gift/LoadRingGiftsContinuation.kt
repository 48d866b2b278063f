package app.party.gift

/**
 * Suspend block loading the ring gifts.
 */
class LoadRingGiftsContinuation(private val viewModel: PartyGiftViewModel) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // Reads giftService.value each time the block runs, not at construction.
        return viewModel.giftService.value.fetchRings()
    }
}

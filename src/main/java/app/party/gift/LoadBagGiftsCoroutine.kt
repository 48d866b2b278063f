package app.party.gift

/** Loads the gifts in the user's bag. */
class LoadBagGiftsCoroutine(private val viewModel: PartyGiftViewModel) {
    /**
     * Uses the view model's shared service to fetch the user's sendable gifts.
     */
    suspend operator fun invoke() = viewModel.giftService.value.fetchSendableGifts()
}

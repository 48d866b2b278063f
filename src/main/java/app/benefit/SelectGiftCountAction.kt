/*
 * Sets the chosen count as the selection's charm multiplier, re-sorts its gifts, and then closes
 * the count list even when nothing is selected.
 */
package app.benefit

import app.party.gift.PartyGiftViewModel

class SelectGiftCountAction(
    private val viewModel: PartyGiftViewModel,
    private val count: Int
) : () -> Unit {
    override fun invoke() {
        val selectedModel = viewModel.selectedState.value
        selectedModel?.let { model ->
            model.charmMultiplier.value = count
            model.sortGifts()
        }
        viewModel.giftCounts.value = emptyList()
    }
}

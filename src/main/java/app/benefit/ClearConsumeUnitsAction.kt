/*
 * Empties the view model's gift-count list, collapsing the count dropdown.
 */
package app.benefit

import app.party.gift.PartyGiftViewModel

class ClearConsumeUnitsAction(
    private val viewModel: PartyGiftViewModel?
) : () -> Unit {
    override fun invoke() {
        viewModel?.giftCounts?.value = emptyList()
    }
}

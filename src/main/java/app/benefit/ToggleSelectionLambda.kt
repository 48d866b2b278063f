/*
 * Click handler that, when enabled and noneState exists, steps the sort key through 0, 1 and 2,
 * then re-sorts the gifts.
 */
package app.benefit

import app.party.gift.PartyGiftViewModel

class ToggleSelectionLambda(
    private val enabled: Boolean,
    private val viewState: PartyGiftViewModel?
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            val giftState = viewState?.noneState
            if (giftState != null) {
                val sortKey = giftState.sortKey
                // cycles 0 -> 1 -> 2 -> 0
                sortKey.value = when (sortKey.value) {
                    0 -> 1
                    // Any other value, such as 5 or -1, falls through to 0.
                    1 -> 2
                    else -> 0
                }
                // Called after the key is written, so sorting uses the new value.
                giftState.sortGifts()
            }
        }
    }
}

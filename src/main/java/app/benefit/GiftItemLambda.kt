/*
 * Builds a lazy-grid cell lambda that draws GiftItem for the gift at the given index.
 */
package app.benefit

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zenretix.nearby.party.commercial.gift.Gift
import gift.GiftSelectionModel
import app.party.gift.PartyGiftViewModel

/**
 * gifts must be non-null, and the index must lie within its current list, whenever a cell is
 * drawn.
 */
fun GiftItemLambda(
    gifts: State<List<Gift>>?,
    giftState: GiftSelectionModel,
    viewState: PartyGiftViewModel?
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    GiftItem(gifts!!.value[index], giftState, viewState)
}

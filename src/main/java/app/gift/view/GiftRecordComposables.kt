/*
 * Holds two composable lambdas for gift lists: one shows an empty-state icon with the text "No
 * Gifts", pushed down by top padding, and the other renders a gift and its index through GiftItem.
 */
package app.gift.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.admin.ui.iconTextLabel
import com.zenretix.app.R
import com.zenretix.nearby.party.commercial.gift.Gift

val emptyGiftsContent: @Composable () -> Unit = {
    iconTextLabel(Modifier.padding(top = 220.dp), R.mipmap.party_record_empty, "No Gifts")
}

val giftItemContent: @Composable (Gift, Int) -> Unit = { gift, index ->
    GiftItem(gift, index)
}

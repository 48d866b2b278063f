/*
 * Supplies the Compose content for the red packet card at one position in a shared list state.
 */
package com.zenretix.nearby.party.dialogs

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import cards.CardCallbacks
import com.zenretix.nearby.party.dialogs.viewmodels.RedPacketListState
import com.zenretix.nearby.party.entity.RedPacketList
import app.party.ui.RedPacketRainDialog

internal class RedPacketCardItem(
    private val listState: State<RedPacketListState<RedPacketList>>,
    private val index: Int,
    private val holder: RedPacketRainDialog?,
    private val callbacks: CardCallbacks
) {
    // Content of the card showing the red packet at this index
    val content: @Composable ColumnScope.() -> Unit = {
        val item = listState.value.items[index]
        RedPacketRainScreen(index, item, holder?.viewModel, callbacks, holder)
    }
}

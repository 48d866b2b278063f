/*
 * Renders one entry of items by index as an AmountItemView, sharing listState with its click
 * callback.
 */
package app.party.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableIntState

class RoomMemberItemsContent(
    val items:List<Int>,
    val listState: MutableIntState
) {

    @Composable
    operator fun invoke(index: Int) {
        val item = items[index]
        // Keying on listState and item rebuilds the callback only when either of them changes.
        val onClick = remember(listState, item) { IndexedCallback(listState, item) }
        AmountItemView(item, listState, onClick)
    }

}

package app.party.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import e1.e0_2
import r1.l1_2

class RoomMemberItemsContent(
    val items:List<Int>,
    val listState: l1_2
) : @Composable (e0_2, Int)->Unit{

    @Composable
    override fun invoke(scope: e0_2, index: Int) {
        val item = items[index]
        // Remembered per list state and item, so the callback is rebuilt only when either changes.
        val onClick = remember(listState, item) { IndexedCallback(listState, item) }
        AmountItemView(item, listState, onClick)
    }

}

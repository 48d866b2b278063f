package app.party.ui

import androidx.compose.runtime.Composable
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel
import e1.e0_2
import r1.r3_2

private class AdminListItemContent(
    private val items: List<RoomModeInfo>,
    private val listState: r3_2<Int>,
    private val viewModel: AdminsViewModel,
) {
    @Composable
    operator fun invoke(
        scope: e0_2,
        index: Int,
    ) {
        // index must lie within items, or this lookup throws.
        val item = items[index]
        // The same item and index go to the select action, so a tap acts on this row.
        ModeItemView(
            item,
            listState,
            RoomModeSelectAction(
                item,
                viewModel,
                index,
            ),
        )
    }
}

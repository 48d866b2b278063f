package app.party.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel

/** One room mode of the room mode sheet. */
internal class AdminListItemContent(
    private val items: List<RoomModeInfo>,
    private val listState: State<String?>,
    private val viewModel: AdminsViewModel?,
    private val roomLevel: Int,
) {
    @Composable
    operator fun invoke(
        index: Int,
    ) {
        // index must lie within items, or this lookup throws.
        val item = items[index]
        // The item goes to the select action, so a tap acts on this row.
        ModeItemView(
            item,
            listState,
            RoomModeSelectAction(
                item,
                viewModel,
                roomLevel,
            ),
        )
    }
}

/*
 * Keeps two composable lambdas as object fields: an empty-record label, and a ranked-room row for
 * list rendering.
 */
package app.party.ui

import androidx.compose.runtime.Composable
import app.admin.ui.iconTextLabel
import com.zenretix.app.R
import com.zenretix.nearby.party.commercial.gift.RankRoomInfo

object EmptyStateComposables {
    val emptyStateContent: @Composable () -> Unit = {
        iconTextLabel(icon = R.mipmap.party_record_empty, text = "All empty")
    }

    /**
     * Takes (info, index) but forwards them to RankRoomItem in the order (index, info).
     */
    val rankRoomContent: @Composable (RankRoomInfo, Int) -> Unit = { info, index ->
        RankRoomItem(index, info)
    }
}

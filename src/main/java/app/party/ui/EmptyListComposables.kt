/*
 * Holds three composable lambdas for empty room lists, grids and feeds; each draws the same
 * icon-and-text label with identical resource, text and 90f spacing, so any one can be restyled
 * without touching the others.
 */
package app.party.ui

import androidx.compose.runtime.Composable
import app.admin.ui.iconTextLabel
import com.zenretix.app.R

object EmptyListComposables {
    val emptyRoomListContent: @Composable () -> Unit = {
        iconTextLabel(icon = R.mipmap.share_party_room_empty_icon, text = "All are empty", spacing = 90f)
    }
    val emptyRoomGridContent: @Composable () -> Unit = {
        iconTextLabel(icon = R.mipmap.share_party_room_empty_icon, text = "All are empty", spacing = 90f)
    }
    val emptyRoomFeedContent: @Composable () -> Unit = {
        iconTextLabel(icon = R.mipmap.share_party_room_empty_icon, text = "All are empty", spacing = 90f)
    }
}

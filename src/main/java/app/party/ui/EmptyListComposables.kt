package app.party.ui

import androidx.compose.runtime.Composable
import app.admin.ui.TextLabel
import com.zenretix.app.R

/**
 * All three use the same icon, text and degree, so editing one leaves the others unchanged.
 */
object EmptyListComposables {
    val emptyRoomListContent: @Composable () -> Unit = {
        TextLabel(
            R.mipmap.share_party_room_empty_icon, "All are empty", degree = 90f
        )
    }
    val emptyRoomGridContent: @Composable () -> Unit = {
        TextLabel(
            R.mipmap.share_party_room_empty_icon, "All are empty", degree = 90f
        )
    }
    val emptyRoomFeedContent: @Composable () -> Unit = {
        TextLabel(
            R.mipmap.share_party_room_empty_icon, "All are empty", degree = 90f
        )
    }
}

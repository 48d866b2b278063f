/*
 * Holds the empty-state composable, an icon with a notice that no one else is in the room.
 */
package app.party.ui

import androidx.compose.runtime.Composable
import com.zenretix.app.R
import app.admin.ui.iconTextLabel

internal object PartyGiftRowHolder {

    val content: @Composable () -> Unit = {
        iconTextLabel(icon = R.mipmap.party_record_empty, text = "No one else is in the room")
    }

}

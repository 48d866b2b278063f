/*
 * Shows the empty-contacts icon with a message picked by tab index, using the same 0, 1 and
 * otherwise split as the refresh callbacks.
 */
package party.profile.ui

import androidx.compose.runtime.Composable
import com.zenretix.app.R
import app.admin.ui.iconTextLabel

@Composable
fun EmptyContactsState(tab: Int) {
    // Show empty state depending on tab
    val text = when (tab) {
        0 -> "No friends"
        1 -> "Not following others"
        else -> "No followers"
    }
    iconTextLabel(
        icon = R.mipmap.party_empty_contacts,
        text = text
    )
}


/*
 * Keeps a contacts model and a page index, and renders the contacts pager for that index.
 */
package party.profile.ui

import androidx.compose.runtime.Composable
import com.zenretix.nearby.party.profile.viewmodels.PartyContactsModel

class ContactItemContent(
    private val index: Int,
    private val changedFlags: Int,
    private val flags: Int,
    private val model: PartyContactsModel
) {
    @Composable
    fun Content() {
        ContactsPager(model, index)
    }
}

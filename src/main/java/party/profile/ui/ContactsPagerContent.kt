/*
 * Pager page content that renders the contacts pager for whichever page index the pager passes in.
 */
package party.profile.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import com.zenretix.nearby.party.profile.viewmodels.PartyContactsModel

class ContactsPagerContent(
    private val model: PartyContactsModel
) {
    @Composable
    fun Content(scope: PagerScope, index: Int) {
        ContactsPager(model, index)
    }
}

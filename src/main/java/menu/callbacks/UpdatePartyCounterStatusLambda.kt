package menu.callbacks

import com.zenretix.nearby.party.feature.viewmodels.MenuViewModel

/**
 * Sends a one-entry map, so only counter_status is passed to updateFields for path.
 */
suspend fun MenuViewModel.updatePartyCounterStatus(path: String, status: Boolean) {
    this.service.updateFields(
        path, mapOf(Pair("counter_status", status))
    )
}

package menu.callbacks

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.feature.viewmodels.MenuViewModel

/**
 * Sends a one-entry map, so only counter_status is updated for the room at path.
 */
@Suppress("UNCHECKED_CAST")
suspend fun MenuViewModel.updatePartyCounterStatus(path: String, status: Boolean): IResult<Any> =
    this.service.updateRoom(
        path, mapOf(Pair("counter_status", status))
    ) as IResult<Any>

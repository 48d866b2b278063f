/*
 * Asks the service to unlock the admin fee quota for the session's current room id and returns the
 * result.
 */
package app.party2

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel
import app.party3.ChatManager

public suspend fun unlockQuotaCoroutine(
    viewModel: AdminsViewModel,
    session: ChatManager
): IResult<Any?> {
    return viewModel.service.unlockAdminFeeQuota(session.room.id)
}

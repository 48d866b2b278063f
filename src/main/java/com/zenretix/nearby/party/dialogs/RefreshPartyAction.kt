/*
 * A callback that refetches party info for the chat room's id, sending an empty string if the id
 * is null; with a null view model it does nothing.
 */
package com.zenretix.nearby.party.dialogs

import com.zenretix.nearby.party.dialogs.viewmodels.PartyInfoViewModel
import app.party3.ChatManager

internal class RefreshPartyAction(
    private val viewModel: PartyInfoViewModel?,
    private val roomState: ChatManager
) : () -> Unit {
    override fun invoke() {
        viewModel?.fetchPartyInfo(roomState.room.id ?: "", false)
    }
}

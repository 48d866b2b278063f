/*
 * Suspends on the view model's service to fetch the conversation for the view model's targetId,
 * and returns the wrapped result unchanged.
 */
package app.party2

import com.zenretix.nearby.party.profile.viewmodels.ConversationResult

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.dialogs.viewmodels.MemberInfoViewModel

public suspend fun fetchGroupIdCoroutine(viewModel: MemberInfoViewModel): IResult<ConversationResult> {
    return viewModel.service.getConversation(viewModel.targetId)
}

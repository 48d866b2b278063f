package profile.edit

import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel

/**
 * Fetches the conversation for this model's userId from the party service.
 */
suspend fun PartyUserDetailModel.getGroupIdCoroutine() = service.getConversation(userId)

package profile.edit

import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel

/**
 * Fetches the conversation for this model's userId from conversationRepository.
 */
suspend fun PartyUserDetailModel.getGroupIdCoroutine() = conversationRepository.getConversation(userId)

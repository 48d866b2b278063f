package profile.edit

import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel

/**
 * Looks up the current room for this model's userId through its service.
 */
suspend fun PartyUserDetailModel.getCurrentRoom() = service.getCurrentRoom(userId)

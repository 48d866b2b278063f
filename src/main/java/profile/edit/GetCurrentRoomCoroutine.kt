/*
 * Suspending extension that asks the model's service for the current room of its userId.
 */
package profile.edit

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.entity.PartyRoom
import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel

suspend fun PartyUserDetailModel.getCurrentRoom(): IResult<PartyRoom> = service.getCurrentRoom(userId)

/*
 * Fetches the profile of the given user id from the model's user service.
 */
package profile.edit

import com.zenretix.nearby.party.profile.viewmodels.PartyNotificationModel

internal suspend fun getOtherUserInfoCoroutine(
    model: PartyNotificationModel,
    userId: Long
) = model.userService.getProfile(userId)

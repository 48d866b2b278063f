/*
 * Asks the model's user service for the user's notifications of the given type after the cursor,
 * in pages of 15.
 */
package profile.edit

import com.zenretix.nearby.party.profile.viewmodels.PartyNotificationModel

internal suspend fun fetchNotificationsCoroutine(
    model: PartyNotificationModel,
    cursor: Long,
    type: Int
) = model.userService.getNotifications(
    model.userId,
    cursor,
    15,
    type,
)

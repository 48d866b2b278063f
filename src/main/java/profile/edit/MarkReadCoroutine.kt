/*
 * Acknowledges one notification by id for the model's user through the user service.
 */
package profile.edit

import com.zenretix.nearby.party.profile.viewmodels.PartyNotificationModel

internal suspend fun markReadCoroutine(
    model: PartyNotificationModel,
    notificationId: String
) = model.userService.ackNotification(
    model.userId,
    notificationId,
)

/*
 * Suspends while the view model's user service loads the profile for UserSession's current user
 * ID.
 */
package app.chat

import com.zenretix.nearby.app.im.official.SystemViewModel
import app.login2.UserSession

suspend fun refreshUserCoroutine(model: SystemViewModel) =
    model.userService.getProfile(UserSession.getUserId())

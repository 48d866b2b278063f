/*
 * Loads the tourist profile for the given user id from the user service.
 */
package app.login.viewmodel

import com.zenretix.nearby.app.login.viewmodels.LoginViewModel

internal class FetchRecommendedUserAction(
    private val model: LoginViewModel, private val userId: Long
) {
    suspend fun invokeSuspend() = model.userService.getTouristProfile(userId)
}

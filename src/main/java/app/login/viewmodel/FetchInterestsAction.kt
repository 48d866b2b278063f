/*
 * Requests universal tags from the user service with the arguments 1 and true.
 */
package app.login.viewmodel

import com.zenretix.nearby.app.login.viewmodels.LoginViewModel

internal class FetchInterestsAction(private val model: LoginViewModel) {
    suspend fun invokeSuspend() = model.userService.getUniversalTags(1, true)
}

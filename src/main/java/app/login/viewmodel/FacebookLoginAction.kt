/*
 * Sends a login request to the user service with the Facebook token and login_type 2.
 */
package app.login.viewmodel

import com.zenretix.nearby.app.login.viewmodels.LoginViewModel

internal class FacebookLoginAction(
    private val model: LoginViewModel,
    private val facebookToken: String
) {
    suspend fun invokeSuspend() = model.userService.login(
        mapOf(
            "facebook_token" to facebookToken, "login_type" to 2
        )
    )
}

/*
 * Sends a Google login to the user service with login_type 1. The token goes under google_id_token
 * when isIdToken is true and under google_code otherwise.
 */
package app.login.viewmodel

import com.zenretix.nearby.app.login.viewmodels.LoginViewModel

internal class GoogleLoginAction(
    private val model: LoginViewModel,
    private val isIdToken: Boolean,
    private val token: String
) {
    suspend fun invokeSuspend() = model.userService.login(
        when {
            isIdToken -> mapOf(
                "google_id_token" to token, "login_type" to 1
            )
            else -> mapOf("google_code" to token, "login_type" to 1)
        }
    )
}

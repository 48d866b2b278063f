/*
 * Suspend step that sends the login request through the view model's userService, with the auth
 * code, the device id and session values in one map.
 */
package app.login.viewmodel

import app.di.TrackingState
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel
import app.login2.UserSession
import com.zenretix.nearby.app.login.entity.LoginInfo
import com.zenretix.nearby.network.IResult

class LoginRequestCoroutine(
    private val viewModel: LoginViewModel,
    private val authCode: String
) {

    suspend fun invokeSuspend(): IResult<LoginInfo> {
        // phone_number joins a plus sign, lastLoginHint, a space and pendingToken, so values 44
        // and 123 give +44 123.
        return viewModel.userService.login(
            mapOf(
                "auth_code" to authCode,
                "device_id" to TrackingState.deviceId.toString(),
                "phone_number" to "+${UserSession.lastLoginHint} ${UserSession.pendingToken}"
            )
        )
    }
}

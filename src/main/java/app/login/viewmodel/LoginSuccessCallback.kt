/*
 * Login success handler that forces the given nickname onto the returned profile and UserSession,
 * publishes the result through loginInfoLiveData and sends a login_success event of type GO.
 */
package app.login.viewmodel

import analyse.EventBuilder
import com.zenretix.nearby.app.login.entity.LoginInfo
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel
import app.login2.UserSession

class LoginSuccessCallback(
    private val viewModel: LoginViewModel,
    private val nickname: String,
    private val showLoginType: Boolean,
    private val autoLogin: Boolean
) : Function1<LoginInfo, Unit> {

    override fun invoke(loginInfo: LoginInfo) {
        loginInfo.user_profile.nickname = nickname
        UserSession.userInfo.nickname = nickname
        // Assigning LiveData.value must happen on the main thread. The nickname is patched first,
        // so observers see it already.
        viewModel.loginInfoLiveData.value = loginInfo

        // Only when showLoginType is set does the event carry login_type, auto or click.
        if (showLoginType) {
            EventBuilder("login").apply {
                putString("action", "login_success")
                putString("type", "GO")
                putString("login_type", if (autoLogin) "auto" else "click")
            }.send()
        } else {
            EventBuilder("login").apply {
                putString("action", "login_success")
                putString("type", "GO")
            }.send()
        }
    }
}

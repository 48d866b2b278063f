/*
 * Applies a successful Facebook login. It writes the given nickname into the returned profile and
 * the session's user info, publishes the login info to the view model's LiveData, and tracks a
 * login_success event.
 */
package app.login.viewmodel

import analyse.EventBuilder
import app.login2.UserSession
import com.zenretix.nearby.app.login.entity.LoginInfo
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel

internal class FacebookLoginSuccessCallback(
    private val model: LoginViewModel,
    private val nickname: String
) : (LoginInfo) -> Unit {
    override fun invoke(loginInfo: LoginInfo) {
        loginInfo.user_profile.nickname = nickname
        UserSession.run {
            userInfo.nickname = nickname
            model.loginInfoLiveData.value = loginInfo
        }
        EventBuilder("login").run {
            putString("action", "login_success")
            putString("type", "FB")
            track()
        }
    }
}

/*
 * Phone login success handler that publishes the LoginInfo through loginInfoLiveData, on the main
 * thread, and sends login_success with type PH.
 */
package app.login.viewmodel

import analyse.EventBuilder
import com.zenretix.nearby.app.login.entity.LoginInfo
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel

class PhoneLoginSuccessCallback(
    private val viewModel: LoginViewModel
) : Function1<LoginInfo, Unit> {

    override fun invoke(loginInfo: LoginInfo) {
        viewModel.loginInfoLiveData.value = loginInfo

        EventBuilder("login").apply {
            putString("action", "login_success")
            putString("type", "PH")
        }.send()
    }
}

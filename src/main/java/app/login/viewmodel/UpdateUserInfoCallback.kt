/*
 * Publishes user info returned by a request to the view model's LiveData and then turns the
 * loading flag off.
 */
package app.login.viewmodel

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel

internal class UpdateUserInfoCallback(
    private val model: LoginViewModel
) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        with(model) {
            refreshedUserInfoLiveData.value = userInfo
            loadingLiveData.value = false
        }
    }
}

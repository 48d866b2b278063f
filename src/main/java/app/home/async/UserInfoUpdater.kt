package app.home.async

import com.zenretix.nearby.app.home.viewmodels.MainViewModel
import com.zenretix.nearby.app.login.entity.UserInfo
import app.login2.UserSession

class UserInfoUpdater(
    private val viewModel: MainViewModel,
    private val userId: Long
) : (UserInfo) -> Unit {

    override fun invoke(userInfo: UserInfo) {
        viewModel.info.value = userInfo
        // The session is updated only when userId is its own user id.
        if (UserSession.getUserId() == userId) {
            UserSession.updateUserInfo(userInfo)
        }
    }
}

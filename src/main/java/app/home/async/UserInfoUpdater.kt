package app.home.async

import com.zenretix.nearby.app.home.viewmodels.MainViewModel
import com.zenretix.nearby.app.login.entity.UserInfo
import user.UserManager

class UserInfoUpdater(
    private val viewModel: MainViewModel,
    private val userId: Long
) : (UserInfo) -> Unit {

    override fun invoke(userInfo: UserInfo) {
        viewModel.info.j(userInfo)
        // UserManager is updated only when userId matches UserManager's own user id.
        if (UserManager.getUserId() == userId) {
            UserManager.updateUserInfo(userInfo)
        }
    }
}

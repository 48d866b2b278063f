package basicinfo2

import app.login2.UserSession
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.setting.basicinfo.viewmodels.BasicInfoViewModel

class SaveUserInfoCallback(private val viewModel: BasicInfoViewModel) : (UserInfo) -> Unit {
    /**
     * Publishes the user to the view model first, then persists it in UserSession.
     */
    override fun invoke(user: UserInfo) {
        viewModel.userInfo.value = user
        UserSession.updateUserInfo(user)
    }
}

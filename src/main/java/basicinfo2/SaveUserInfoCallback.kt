package basicinfo2

import app.login2.UserStore
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.setting.basicinfo.viewmodels.BasicInfoViewModel

class SaveUserInfoCallback(private val viewModel: BasicInfoViewModel) : (UserInfo) -> Unit {
    /**
     * Publishes the user to the view model first, then persists it in UserStore.
     */
    override fun invoke(user: UserInfo) {
        viewModel.userInfo.value = user
        UserStore.updateUserInfo(user)
    }
}

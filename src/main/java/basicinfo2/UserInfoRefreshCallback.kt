/*
 * Stores the refreshed user in UserSession, then sets the view model's saveResult to true, and
 * only after that calls VirtualUserModel.fetchValroVo.
 */
package basicinfo2

import app.login2.UserSession
import app.login2.VirtualUserModel
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.setting.basicinfo.viewmodels.BasicInfoViewModel

class UserInfoRefreshCallback(private val viewModel: BasicInfoViewModel) : (UserInfo) -> Unit {
    override fun invoke(user: UserInfo) {
        UserSession.updateUserInfo(user)
        viewModel.saveResult.value = true

        VirtualUserModel.fetchValroVo()
    }
}

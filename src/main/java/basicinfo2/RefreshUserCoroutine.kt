package basicinfo2

import app.login2.UserStore
import com.zenretix.nearby.app.setting.basicinfo.viewmodels.BasicInfoViewModel

/**
 * Fetches the profile for the user ID currently held in UserStore.
 */
suspend fun BasicInfoViewModel.refreshUserRequest() =
    userService.getProfile(UserStore.getUserId())

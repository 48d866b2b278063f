package basicinfo2

import app.login2.UserSession
import com.zenretix.nearby.app.setting.basicinfo.viewmodels.BasicInfoViewModel

/**
 * Fetches the profile for the user ID currently held in UserSession.
 */
suspend fun BasicInfoViewModel.refreshUserRequest() =
    userService.getProfile(UserSession.getUserId())

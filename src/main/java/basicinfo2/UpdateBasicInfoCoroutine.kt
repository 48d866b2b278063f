/*
 * Sends params as a base-info update for the user ID currently held in UserSession.
 */
package basicinfo2

import app.login2.UserSession
import com.zenretix.nearby.app.setting.basicinfo.viewmodels.BasicInfoViewModel

suspend fun BasicInfoViewModel.updateBasicInfoRequest(params: Map<String, Any>) =
    userService.updateBaseInfo(UserSession.getUserId(), params)

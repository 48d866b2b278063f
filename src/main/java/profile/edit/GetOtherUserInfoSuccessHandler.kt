/*
 * Stores a fetched profile in the model's userLive so observers receive it, then logs the stored
 * value.
 */
package profile.edit

import app.files.AppLog
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.profile.viewmodels.PartyNotificationModel

class GetOtherUserInfoSuccessHandler(private val model: PartyNotificationModel) : (UserInfo) -> Unit {
    override operator fun invoke(userInfo: UserInfo) {
        with(model) {
            userLive.value = userInfo
        }
        AppLog.logMessage("PartyNotificationModel", "getOtherUserInfo success: ${model.userLive.value}")
    }
}

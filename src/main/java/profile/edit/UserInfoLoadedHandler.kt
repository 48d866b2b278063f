/*
 * When user info loads, sets the model's following flag to true and stores the info in
 * userInfoLive. It then posts the info on the EventBus in a UserInfoHolder.
 */
package profile.edit

import com.zenretix.nearby.app.login.entity.UserInfo
import org.greenrobot.eventbus.EventBus
import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel

class UserInfoLoadedHandler(
    private val model: PartyUserDetailModel
) : (UserInfo) -> Unit {
    override operator fun invoke(info: UserInfo) {
        with(model) {
            isFollowingLive.value = true
            with(userInfoLive) {
                value = info
                EventBus.getDefault().post(UserInfoHolder(value!!))
            }
        }
    }
}

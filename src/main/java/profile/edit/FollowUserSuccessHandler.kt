/*
 * After a follow change succeeds, shows a toast and copies the current user info with the new
 * following flag into both live values. It then posts that info on the EventBus.
 */
package profile.edit

import app.camera.showToast
import org.greenrobot.eventbus.EventBus
import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel

class FollowUserSuccessHandler(
    private val follow: Boolean,
    private val model: PartyUserDetailModel
) : () -> Unit {
    override operator fun invoke() {
        if (follow) {
            showToast("Followed")
        } else {
            showToast("Unfollowed")
        }

        with(model) {
            // userInfoLive must hold a value here; if it is null, this line throws.
            val newInfo = userInfoLive.value!!.copy(is_following = follow)
            userInfoLive.value = newInfo
            blockedUserLive.value = newInfo
            EventBus.getDefault().post(UserHolder(newInfo))
        }
    }
}

package profile.edit

import app.camera.showToast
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
            // Throws if userInfoLive holds no value; the same copy goes to userInfoLive and
            // blockedUserLive.
            val newInfo = userInfoLive.value!!.copy(isFollowed = follow)
            userInfoLive.value = newInfo
            blockedUserLive.value = newInfo
            uz.c_2.b().e(UserHolder(newInfo))
        }
    }
}

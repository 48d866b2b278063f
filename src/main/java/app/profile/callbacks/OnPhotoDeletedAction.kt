package app.profile.callbacks

import analyse.EventBuilder
import app.login2.UserSession
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

/**
 * OnPhotoDeletedAction — the `onSuccess(UserInfo userInfo)` callback
 * on success:
 *
 *   1. builds an EventBuilder("photo") with action="delete_photo" and
 *      source="profile" and tracks it;
 *   2. `UserSession.updateUserInfo(userInfo)`;
 *   3. `viewModel.userInfo.value = userInfo`.
 */
class OnPhotoDeletedAction(
    private val viewModel: ProfileViewModel,
) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        val builder =
            EventBuilder("photo").apply {
                putString("action", "delete_photo")
                putString("source", "profile")
            }
        // Tracked before any state changes, so the event is sent even if the updates below throw.
        builder.track()

        // UserSession is updated first, so anything reacting to the userInfo change reads the new
        // value from UserSession too.
        UserSession.updateUserInfo(userInfo)
        viewModel.userInfo.value = userInfo
    }
}

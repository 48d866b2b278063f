/*
 * Runs after a photo deletion returns user info. It tracks a delete_photo event with source
 * register, stores the returned info in the session, then passes the index and image to onSuccess.
 */
package app.login.viewmodel

import analyse.EventBuilder
import app.login2.UserSession
import com.zenretix.nearby.app.login.entity.ProfileImage
import com.zenretix.nearby.app.login.entity.UserInfo

internal class DeleteUserPhotoCallback(
    private val index: Int,
    private val profileImage: ProfileImage,
    private val onSuccess: (Int, ProfileImage) -> Unit
) : (UserInfo) -> Unit {
    override operator fun invoke(userInfo: UserInfo) {
        EventBuilder("photo").run {
            putString("action", "delete_photo")
            putString("source", "register")
            track()
        }
        // The session is updated before onSuccess runs, so code in onSuccess that reads the
        // session sees the returned user info.
        UserSession.run {
            updateUserInfo(userInfo)
            onSuccess(index, profileImage)
        }
    }
}

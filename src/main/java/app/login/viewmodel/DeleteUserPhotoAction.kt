/*
 * Asks the user service to delete one profile image of the current session's user, sending its
 * image and file ids as a single-entry profile_images list.
 */
package app.login.viewmodel

import app.login2.UserSession
import com.zenretix.nearby.app.login.entity.ProfileImage
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel

internal class DeleteUserPhotoAction(
    private val model: LoginViewModel,
    private val profileImage: ProfileImage
) {
    suspend fun invokeSuspend() = model.userService.deleteProfile(
        UserSession.getUserId(),
        mapOf("profile_images" to arrayListOf(mapOf(
            "image_id" to profileImage.image_id,
            "file_id" to profileImage.file_id
        ))
    ))
}

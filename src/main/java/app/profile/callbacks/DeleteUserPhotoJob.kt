package app.profile.callbacks

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.app.login.entity.UserInfo

import app.login2.UserSession
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

/**
 * DeleteUserPhotoJob — calls
 * `userService.deleteProfile(UserSession.getUserId(), mapOf("profile_images" to
 * listOf(mapOf("image_id" to imageId, "file_id" to fileId))))` and returns
 * the `IResult<UserInfo>`.
 */
class DeleteUserPhotoJob(
    private val viewModel: ProfileViewModel,
    private val imageId: Long,
    private val fileId: String
) : suspend () -> IResult<UserInfo> {
    /**
     * Deletes one photo per call. profile_images holds a single map with image_id and file_id,
     * sent for the current UserSession user id.
     */
    override suspend fun invoke(): IResult<UserInfo> = viewModel.userService.deleteProfile(
        UserSession.getUserId(),
        mapOf(
            "profile_images" to
                listOf(mapOf("image_id" to imageId, "file_id" to fileId)),
        ),
    )
}

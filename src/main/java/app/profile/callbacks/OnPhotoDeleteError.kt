package app.profile.callbacks

import app.login2.UserSession
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import com.zenretix.nearby.network.LitNetError
import app.camera.showToast

/**
 * OnPhotoDeleteError — the `onError(LitNetError err)` callback
 *
 *   - show a toast with `err.message` if non-null,
 *   - assign the locally cached `UserInfo` back to `userInfo`.
 */
class OnPhotoDeleteError(
    private val viewModel: ProfileViewModel,
) : (LitNetError) -> Unit {
    override fun invoke(err: LitNetError) {
        // No toast is shown when the error has no message.
        err.message?.let { showToast(it) }
        // Resets userInfo to UserSession's copy, which a failed delete leaves unchanged.
        viewModel.userInfo.value = UserSession.userInfo
    }
}

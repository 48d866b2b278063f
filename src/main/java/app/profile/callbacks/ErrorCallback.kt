/*
 * On failure, sets the view model's busy value to true and shows the error message as a toast when
 * it is non-null.
 */
package app.profile.callbacks

import app.camera.showToast
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import com.zenretix.nearby.network.LitNetError

class ErrorCallback(
    val viewModel: ProfileViewModel
) : Function1<LitNetError, Unit> {
    override fun invoke(error: LitNetError) {
        viewModel.busy.value = true
        error.message?.showToast()
    }
}

/*
 * Handles a failed login request by turning the view model's loading flag off and showing the
 * error message as a toast, skipping a null message.
 */
package app.login.viewmodel

import app.camera.showToast
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel
import com.zenretix.nearby.network.LitNetError

internal class LoginErrorCallback(
    private val model: LoginViewModel
) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        model.loadingLiveData.value = false
        error.message?.showToast()
    }
}

/*
 * Shared error handler that shows the error message as a toast and does nothing for a null
 * message.
 */
package app.login.viewmodel

import app.camera.showToast
import com.zenretix.nearby.network.LitNetError

internal object ShowErrorToast : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        error.message?.showToast()
    }
}

/*
 * Shared error callback that shows the error's message as a toast, and shows nothing when the
 * message is null.
 */
package app.party2

import com.zenretix.nearby.network.LitNetError
import app.camera.showToast

object ToastErrorHandler : Function1<LitNetError, Unit> {
    override fun invoke(error: LitNetError) {
        val message = error.message
        if (message != null) {
            showToast(message)
        }
    }
}

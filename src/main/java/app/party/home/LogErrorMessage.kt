/*
 * Shows a network error's message as a toast; an error without a message shows nothing.
 */
package app.party.home

import app.camera.showToast
import com.zenretix.nearby.network.LitNetError

object LogErrorMessage : Function1<LitNetError, Unit> {
    override fun invoke(error: LitNetError) {
        error.message?.let { showToast(it) }
    }
}

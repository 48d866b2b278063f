/*
 * Shows a network error's message as a toast and skips null messages.
 */
package app.party2

import app.camera.showToast
import com.zenretix.nearby.network.LitNetError

object ErrorMessageLogger : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        error.message?.showToast()
    }
}

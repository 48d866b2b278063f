/*
 * Reports the result of leaving the mic. Code -1 shows a fixed toast and ignores any error.
 * Otherwise, a non-null error with a message is shown as a toast, and in all other cases nothing
 * is shown.
 */
package app.party2

import com.zenretix.nearby.network.LitNetError
import app.camera.showToast

class MicLeaveResultHandler(private val code: Int) : Function1<LitNetError?, Unit> {
    override fun invoke(error: LitNetError?) {
        if (code == -1) {
            showToast("The user has already left the mic")
            return
        }
        if (error != null) {
            val message = error.message
            if (message != null) {
                showToast(message)
            }
        }
    }
}

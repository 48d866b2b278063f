/*
 * Single error callback that toasts the error's message and does nothing when the message is null.
 */
package app.party2

import app.camera.showToast

import com.zenretix.nearby.network.LitNetError

object ToastOnError : (LitNetError) -> Unit {
    override fun invoke(e: LitNetError) {
        e.message?.let { showToast(it) }
    }
}

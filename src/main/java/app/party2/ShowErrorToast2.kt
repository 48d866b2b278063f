/*
 * Toasts a network error's message and does nothing when the message is null.
 */
package app.party2

import com.zenretix.nearby.network.LitNetError
import app.camera.showToast

public class ShowErrorToast2 : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        error.message?.let { showToast(it) }
    }
}

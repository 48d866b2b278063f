/*
 * Failure callback that toasts the error message, skipping errors that carry no message.
 */
package app.party2

import com.zenretix.nearby.network.LitNetError
import app.camera.showToast

public class ShowRequestErrorToast : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        error.message?.let { showToast(it) }
    }
}

/*
 * Shows the error's message as a toast; a null message shows nothing.
 */
package app.party2

import com.zenretix.nearby.network.LitNetError
import app.camera.showToast

public class ShowNetErrorToast : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        error.message?.let { showToast(it) }
    }
}

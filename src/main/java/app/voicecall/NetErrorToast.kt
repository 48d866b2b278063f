/*
 * Shows a network error's message as a toast and skips it when the message is null.
 */
package app.voicecall

import app.camera.showToast
import com.zenretix.nearby.network.LitNetError

val NetErrorToast: (LitNetError) -> Unit = { litNetError ->
    litNetError.message?.let { showToast(it) }
}

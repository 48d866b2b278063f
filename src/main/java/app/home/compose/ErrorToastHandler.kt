/*
 * Shows a toast with the network error's message, skipping errors without one.
 */
package app.home.compose

import com.zenretix.nearby.network.LitNetError
import app.camera.ImageUrlKt

internal object ErrorToastHandler {
    val INSTANCE = fun(it: LitNetError) {
        it.message?.let { msg -> ImageUrlKt.showToast(msg) }
    }
}

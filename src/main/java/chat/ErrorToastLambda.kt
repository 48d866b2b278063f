/*
 * A shared error callback that shows the error message as a toast, or nothing when the message is
 * null.
 */
package chat

import app.camera.showToast
import com.zenretix.nearby.network.LitNetError

internal object ErrorToastLambda: (LitNetError)->Unit{

    override fun invoke(p1: LitNetError) {
        p1.message?.let(::showToast)
    }
}

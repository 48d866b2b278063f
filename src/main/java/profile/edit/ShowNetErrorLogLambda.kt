/*
 * Stateless error callback that toasts a non-null error message and does not touch any loading
 * indicator.
 */
package profile.edit

import app.camera.showToast
import com.zenretix.nearby.network.LitNetError

object ShowNetErrorLogLambda : (LitNetError) -> Unit {
    override fun invoke(e: LitNetError) {
        e.message?.let { message ->
            showToast(message)
        }
    }
}

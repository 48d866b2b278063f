/*
 * Network-error callback that first dismisses the loading indicator on the given context, then
 * toasts the error message; a null message shows nothing.
 */
package profile.edit

import android.content.Context
import app.camera.hideLoading
import app.camera.showToast
import com.zenretix.nearby.network.LitNetError

class ShowNetErrorLambda(private val context: Context) : (LitNetError) -> Unit {
    override fun invoke(e: LitNetError) {
        context.hideLoading()
        e.message?.let { message ->
            showToast(message)
        }
    }
}

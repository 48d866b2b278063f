/*
 * Network-error callback that dismisses the loading indicator on its context, then toasts the
 * error message only when it is non-null.
 */
package profile.edit

import android.content.Context
import app.camera.hideLoading
import app.camera.showToast
import com.zenretix.nearby.network.LitNetError

class ShowNetErrorToastLambda(private val context: Context) : (LitNetError) -> Unit {
    override fun invoke(e: LitNetError) {
        context.hideLoading()
        e.message?.let { message ->
            showToast(message)
        }
    }
}

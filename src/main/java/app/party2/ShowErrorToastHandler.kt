/*
 * Hides the context's loading indicator for a failed request, then toasts the error's message,
 * skipping the toast when it is null.
 */
package app.party2

import android.content.Context

import app.camera.hideLoading
import app.camera.showToast

import com.zenretix.nearby.network.LitNetError

class ShowErrorToastHandler(private val context: Context) : (LitNetError) -> Unit {
    override fun invoke(e: LitNetError) {
        context.hideLoading()
        e.message?.let { showToast(it) }
    }
}

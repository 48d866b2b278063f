/*
 * Shows the error's message as a toast. A null error or a null message shows nothing.
 */
package app.party2

import app.camera.showToast
import com.zenretix.nearby.network.LitNetError

internal object ShowErrorToast : Function1<LitNetError?, Unit> {
    override fun invoke(error: LitNetError?) {
        error?.message?.also(::showToast)
    }
}

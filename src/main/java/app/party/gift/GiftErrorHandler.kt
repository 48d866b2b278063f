/*
 * Error callback that closes the loading dialog, then shows the error message as a toast when the
 * message is non-null.
 */
package app.party.gift

import app.camera.showToast
import app.dialog.LoadingDialog
import com.zenretix.nearby.network.LitNetError

class GiftErrorHandler(val dialog: LoadingDialog) : Function1<LitNetError, Unit> {
    override fun invoke(e: LitNetError) {
        dialog.dismissAllowingStateLoss()
        e.message?.let { showToast(it) }
    }
}

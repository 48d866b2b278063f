/*
 * Closes the loading dialog when a gift send fails and shows the error message as a toast if one
 * is present.
 */
package app.party.gift

import app.camera.showToast
import app.dialog.LoadingDialog
import com.zenretix.nearby.network.LitNetError

/**
 * Error callback for send gift.
 */
class SendGiftErrorCallback(private val loadingDialog: LoadingDialog) : Function1<LitNetError, Unit> {
    override fun invoke(t: LitNetError) {
        loadingDialog.dismissAllowingStateLoss()
        val message = t.message
        if (message != null) showToast(message)
    }
}

/*
 * Wraps a frame resource as a no-argument function that shows a FramePurchaseDialog for it when
 * invoked.
 */
package app.store.frame

import android.content.Context
import androidx.core.os.bundleOf
import com.zenretix.nearby.party.feature.store.FrameResource
import app.files.DialogUtils
import party.store.ui.FramePurchaseDialog

class OpenFrameAction(
    private val context: Context,
    private val resource: FrameResource
) : () -> Unit {
    override fun invoke() {
        val purchasePopup = FramePurchaseDialog()
        // The resource goes into the dialog's arguments bundle under the key "data".
        purchasePopup.setArguments(bundleOf(Pair("data", resource)))
        DialogUtils.showDialogSafely(context, purchasePopup)
    }
}

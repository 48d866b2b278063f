package party.profile.ui

import android.content.Context
import app.ixrovex.ReplaceCostDialogFragment
import app.camera.hideLoading

// Hides the loading indicator and dismisses the dialog
class CancelCoverUploadAction(val ctx: Context, val dlg: ReplaceCostDialogFragment) : () -> Unit {
    /**
     * Clears the loading indicator shown before the dialog opened. The dialog is then dismissed
     * even if state was already saved.
     */
    override fun invoke() {
        ctx.hideLoading()
        dlg.dismissAllowingStateLoss()
    }
}

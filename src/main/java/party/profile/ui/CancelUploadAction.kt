/*
 * Closes the paid avatar upload prompt when it is cancelled, clearing the loading state that the
 * upload action switched on first.
 */
package party.profile.ui

import android.content.Context
import app.camera.hideLoading
import app.ixrovex.ReplaceCostDialogFragment

class CancelUploadAction(
    private val context: Context,
    private val dialog: ReplaceCostDialogFragment
) : Function0<Unit> {
    override fun invoke() {
        context.hideLoading()
        dialog.dismissAllowingStateLoss()
    }
}

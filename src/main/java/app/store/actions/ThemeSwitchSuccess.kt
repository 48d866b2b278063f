/*
 * Handles a successful room theme change. dismissAllowingStateLoss closes the dialog even after
 * its host has saved state, so this can run late without throwing.
 */
package app.store.actions

import app.camera.showToast
import app.files.AppLog
import app.ui.common.BaseDialogFragment

/** Room theme switch success: toast + close + log. */
class ThemeSwitchSuccess(private val dialog: BaseDialogFragment, private val roomId: String) : () -> Unit {
    override fun invoke() {
        "Switched successfully".showToast()
        dialog.dismissAllowingStateLoss()
        AppLog.logMessage("BagViewModel", "updatePartyTheme success, roomId: " + roomId)
    }
}

/*
 * Listener for the logout dialog: confirming calls UserSession.postError and then finishes the
 * settings activity if one is present, while cancelling does nothing.
 */
package app.setting.ui

import app.dialog.CommonDialog
import com.zenretix.nearby.app.setting.SettingActivity
import app.login2.UserSession

internal class LogoutCallback(private val activity: SettingActivity?) : CommonDialog.DialogListener {
    override fun onConfirm() {
        UserSession.postError(0, "")
        activity?.finish()
    }

    override fun onCancel() {
    }
}

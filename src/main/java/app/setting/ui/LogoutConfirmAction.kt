/*
 * Shows the logout prompt. It first tracks an "impr" event for page "setting" and element
 * "logout_confirm", so the event counts every display of the prompt whatever the user picks. It
 * then shows a Cancel/Confirm dialog whose choice LogoutCallback handles.
 */
package app.setting.ui

import android.content.Context
import analyse.EventBuilder
import app.dialog.CommonDialog
import com.zenretix.nearby.app.setting.SettingActivity

internal class LogoutConfirmAction(private val context: Context, private val activity: SettingActivity?) : () -> Unit {
    override fun invoke() {
        val builder = EventBuilder("impr")
        builder.setPageName("setting")
        builder.setPageElement("logout_confirm")
        builder.track()
        CommonDialog.CommonDialogHelper.show(
            context,
            "Do you want to log out?",
            "",
            "Cancel",
            "Confirm",
            LogoutCallback(activity)
        )
    }
}

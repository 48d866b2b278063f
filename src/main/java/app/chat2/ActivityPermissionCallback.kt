/*
 * Handles the dialog's two buttons: confirming asks for the notification permission for the given
 * activity, and cancelling does nothing.
 */
package app.chat2

import androidx.fragment.app.FragmentActivity
import app.dialog.CommonDialog
import app.bootstrap.NotificationHelper

class ActivityPermissionCallback(private val activity: FragmentActivity) : CommonDialog.DialogListener {
    override fun onConfirm() {
        NotificationHelper.requestNotificationPermission(activity)
    }

    override fun onCancel() {
    }
}

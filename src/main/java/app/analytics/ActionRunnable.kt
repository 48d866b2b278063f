/*
 * Runs one deferred UI action picked by code against target: code 2 dismisses an
 * OfficialMessageDialog, codes 0 and 1 do nothing, and any other code shows a toast.
 */
package app.analytics

import app.di.AppState
import app.chat2.OfficialMessageDialog
import app.files.ToastUtils
import app.analytics.ErrorLogger
import com.hyphenate.easeui.modules.chat.EaseChatMessageListLayout
import com.zenretix.nearby.network.IResult

class ActionRunnable(@JvmField val target: Any?, @JvmField val code: Int) : Runnable {

    private fun onOfficialMessageDialog(officialMessageDialog: OfficialMessageDialog) {
        // The dismiss is tried only while the dialog is showing. A failure is logged and not
        // rethrown, so it never escapes run.
        if (officialMessageDialog.isShowing) {
            try {
                officialMessageDialog.dismiss()
            } catch (e: Exception) {
                ErrorLogger.log(
                    "showDialogAutoDismiss error,msg:",
                    e.localizedMessage,
                    "OpenImMessageInAppNotificationDialog"
                )
            }
        }
    }

    override fun run() {
        val i = this.code
        // Codes 0 and 1 were a player's analytics release and a chat-list kit's callback that R8 merged in here; no
        // caller of the app passes them.
        if (i == 0) {
            return
        }
        if (i == 1) {
        } else if (i != 2) {
            // For example, code 3 (or -1) casts target to IResult and toasts its msg on the
            // current base activity. A target of any other type throws ClassCastException.
            ToastUtils.showToast(AppState.getCurrentBaseActivity(), (this.target as IResult<*>).msg, 0, 0, 0)
        } else {
            onOfficialMessageDialog(this.target as OfficialMessageDialog)
        }
    }
}

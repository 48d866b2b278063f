package app.analytics

import app.base.ActivityStack
import app.chat2.OfficialMessageDialog
import app.files.ToastUtils
import app.analytics.ErrorLogger
import app.media.ListenerEvent
import com.hyphenate.easeui.modules.chat.EaseChatMessageListLayout
import com.zenretix.nearby.network.IResult

/**
 * code picks how target is cast: 0 is the collector, 1 the message list layout, 2 the dialog, and
 * any other value an IResult whose msg is toasted.
 */
class ActionRunnable(@JvmField val target: Any?, @JvmField val code: Int) : Runnable {

    private fun onOfficialMessageDialog(officialMessageDialog: OfficialMessageDialog) {
        // Dismisses only while showing. A failure is logged, not rethrown.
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
        if (i == 0) {
            val collector = this.target as AnalyticsCollector
            val eventTime = collector.generateCurrentEventTime()
            // The event is sent before release so listeners still receive it.
            collector.sendEvent(eventTime, 1028, ListenerEvent(eventTime, 1))
            collector.listeners.release()
            return
        }
        if (i == 1) {
            EaseChatMessageListLayout.i(this.target as EaseChatMessageListLayout)
        } else if (i != 2) {
            ToastUtils.showToast(ActivityStack.getCurrentBaseActivity(), (this.target as IResult<*>).msg, 0, 0, 0)
        } else {
            onOfficialMessageDialog(this.target as OfficialMessageDialog)
        }
    }
}

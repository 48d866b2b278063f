/*
 * Receives OpenIM message callbacks. Each new message is first relayed to every listener in
 * OpenImManager.advMsgListeners, then logged and tracked as a "tech" receive event. Unread
 * messages addressed to the logged-in user that carry non-empty custom data are parsed as a
 * SystemMessage. When the app is in the foreground, the msg_id is not in
 * OpenImManager.handledMsgIds and the current screen is not OfficialChatActivity, an
 * OfficialMessageDialog shows the message on the main thread. An "admin_im" event is tracked for
 * each parsed message, and the other callbacks only log.
 */
package app.chat2

import com.zenretix.nearby.app.im.official.OfficialChatActivity
import com.zenretix.nearby.app.im.official.SystemMessage
import com.zenretix.nearby.compat.BaseActivity
import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.models.C2CReadReceiptInfo
import io.openim.android.sdk.models.GroupMessageReceipt
import io.openim.android.sdk.models.KeyValue
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.RevokedInfo
import analyse.EventBuilder
import app.di.AppState
import app.executor.AppExecutors
import app.files.AppLog
import app.files.JsonUtils
import app.login2.UserSession
import app.analytics.ErrorLogger

class OpenImAdvMsgListener : OnAdvanceMsgListener {
    override fun onRecvNewMessage(message: Message?) {
        // Relaying happens before any filtering, so registered listeners also receive null,
        // already-read and non-custom messages.
        for (item in OpenImManager.advMsgListeners) {
            item.onRecvNewMessage(message)
        }
        AppLog.logMessage("OpenIm", "receive open_im msg,$message")
        val event = EventBuilder("tech").putString("action", "im_receive_msg").apply {
            putBoolean("in_background", !AppState.isForeground)
            putString("provider", "openim")
            // A null message is still tracked, with an empty msg_id.
            putString("msg_id", message?.serverMsgID ?: "")
        }
        event.track()
        // recvID must equal the user's hx_username, so messages addressed to any other id skip
        // both the popup and the admin event.
        if (message != null && !message.isRead && message.customElem != null && !message.customElem.data.isNullOrEmpty() && (message.recvID == UserSession.userInfo.hx_username)) {
            try {
                val systemMessage = JsonUtils.gson.fromJson(
                    message.customElem.data,
                    SystemMessage::class.java
                )
                // Attaches the raw SDK message to the parsed object before that object is handed
                // to the dialog.
                systemMessage.origin = message
                if (!OpenImManager.handledMsgIds.contains(systemMessage.msg_id) && AppState.isForeground) {
                    val currentBaseActivity: BaseActivity? = AppState.getCurrentBaseActivity()
                    if (currentBaseActivity != null && currentBaseActivity !is OfficialChatActivity) {
                        // Android views must be created on the main thread, so the dialog is built
                        // and shown inside runOnMain.
                        AppExecutors.runOnMain {
                            OfficialMessageDialog(currentBaseActivity).apply { this.message = systemMessage }.show()
                        }
                    }
                }
                // Tracked whether or not the dialog was shown.
                EventBuilder("admin_im").apply {
                    putString("action", "receive_IM_msg")
                    putBoolean("in_background", !AppState.isForeground)
                    putString("msg_json", JsonUtils.toJson(systemMessage))
                    putBoolean("is_from_skynet", systemMessage.is_from_skynet)
                    putString("admin_id", systemMessage.admin_id)
                    val defaultScene = "daily_first_visitor"
                    // Example: a jump_route of "home?scene=daily_first_visitor", on the message or
                    // on its button, gives the label "daily_first_visitor"; any other route sends
                    // systemMessage.label.
                    val label = if(
                        systemMessage.jump_route.contains(defaultScene) ||
                        systemMessage.button?.jump_route?.contains(defaultScene) == true
                    ) {
                        defaultScene
                    } else {
                        systemMessage.label
                    }
                    putString("label", label)
                }.track()
            } catch (e: Exception) {
                // Malformed JSON and errors thrown while building the events are logged here and
                // not rethrown.
                ErrorLogger.log("onRecvNewMessage parse error,msg:", e.localizedMessage, "OpenIm")
            }
        }
    }

    /**
     * This callback and the ones below only write a log line; their arguments are not relayed to
     * advMsgListeners.
     */
    override fun onRecvC2CReadReceipt(list: MutableList<C2CReadReceiptInfo>?) {
        AppLog.logMessage("OpenIm", "receive c2c read receipt")
    }

    override fun onRecvGroupMessageReadReceipt(receipt: GroupMessageReceipt?) {
        AppLog.logMessage("OpenIm", "receive group msg read receipt")
    }

    override fun onRecvMessageExtensionsAdded(s: String?, list: MutableList<KeyValue>?) {
        AppLog.logMessage("OpenIm", "receive msg extension added")
    }

    override fun onRecvMessageExtensionsChanged(s: String?, list: MutableList<KeyValue>?) {
        AppLog.logMessage("OpenIm", "receive msg extension changed")
    }

    override fun onRecvMessageExtensionsDeleted(s: String?, list: MutableList<String>?) {
        AppLog.logMessage("OpenIm", "receive msg extension deleted")
    }

    override fun onRecvMessageRevokedV2(info: RevokedInfo?) {
        AppLog.logMessage("OpenIm", "receive msg revoked")
    }

    override fun onRecvOfflineNewMessage(list: MutableList<Message>?) {
        AppLog.logMessage("OpenIm", "receive offline msg")
    }

    override fun onMsgDeleted(message: Message) {
        AppLog.logMessage("OpenIm", "msg delete")
    }


}

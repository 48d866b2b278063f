package app.chat2

import app.files.AppLog
import com.hyphenate.easeui.nimimodel.IMType

/**
 * Logs messages that OpenIM failed to send.
 */
class OpenImListenerImpl : IMType.MessageSendErrorListener {
    override fun onMsgSendError(errCode: Int, errMsg: String?) {
        AppLog.logMessage("OpenIm", "send msg error code=$errCode, msg=${errMsg ?: ""}")
    }
}

package app.chat2

import app.files.ImLogger
import com.hyphenate.EMCallBack

/**
 * The logout result is only logged. Neither path retries or changes state.
 */
class LogoutCallback : EMCallBack {

    override fun onSuccess() {
        ImLogger.logDebug("IMModel", "hx logout success")
    }

    override fun onError(code: Int, message: String?) {
        ImLogger.logMessage("IMModel", "hx logout error,code:$code,msg:$message")
    }
}

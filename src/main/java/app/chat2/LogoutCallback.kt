/*
 * Receives the IM SDK logout result and only logs it, as debug on success or with the error code
 * on failure.
 */
package app.chat2

import app.files.AppLog
import com.hyphenate.EMCallBack

class LogoutCallback : EMCallBack {

    override fun onSuccess() {
        AppLog.logDebug("IMModel", "hx logout success")
    }

    override fun onError(code: Int, message: String?) {
        AppLog.logMessage("IMModel", "hx logout error,code:$code,msg:$message")
    }
}

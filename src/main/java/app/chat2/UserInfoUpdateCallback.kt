/*
 * Logs the result of an IM user-info update. On failure, it reports an invalid token to the
 * session, but only when the im_check_auth_fail config flag is on and the code is 202.
 */
package app.chat2

import app.config2.ConfigReader
import app.files.AppLog
import app.login2.UserSession
import com.hyphenate.EMValueCallBack

class UserInfoUpdateCallback : EMValueCallBack<String> {

    override fun onSuccess(value: String?) {
        AppLog.logDebug("IMModel", "updateUserInfo success")
    }

    override fun onError(code: Int, errorMsg: String) {
        AppLog.logMessage("IMModel", "updateUserInfo error, code:$code, message:$errorMsg")
        val isAuthFail = ConfigReader.getBoolean("im_check_auth_fail", false)
        if (isAuthFail && code == 202) {
            // 错误码为202时上报 token 失效
            UserSession.postError(
                202,
                "token invalid"
            )
        }
    }
}

/*
 * Login failure handler. For code -11104 it parses the message into BlockAccountInfo and shows
 * BlockMinorAccountDialog, exactly as BlockAccountErrorCallback does. It then sends a login_fail
 * event of type GO for every error code, including -11104.
 */
package app.login.viewmodel

import androidx.core.os.bundleOf
import com.google.gson.Gson
import analyse.EventBuilder
import app.di.AppState
import app.files.DialogUtils
import com.zenretix.nearby.app.login.entity.BlockAccountInfo
import app.login2.BlockMinorAccountDialog
import com.zenretix.nearby.network.LitNetError

class LoginFailureCallback(
    private val reportDetailed: Boolean,
    private val autoLogin: Boolean
) : Function1<LitNetError, Unit> {

    override fun invoke(error: LitNetError) {
        if (error.code == -11104) {
            val accountInfo = Gson().fromJson<BlockAccountInfo>(
                error.message,
                BlockAccountInfo::class.java
            )
            DialogUtils.showDialogSafely(
                AppState.getCurrentBaseActivity(),
                BlockMinorAccountDialog().apply {
                    arguments = bundleOf("blockAccountInfo" to accountInfo)
                }
            )
        }

        // reportDetailed picks the event keys: the detailed form sends the code under code, the
        // text under error_msg, and login_type set to auto or click from autoLogin. The other form
        // sends the code under reason and the text under message, and ignores autoLogin.
        if (reportDetailed) {
            EventBuilder("login").apply {
                putString("action", "login_fail")
                putString("type", "GO")
                putInt(error.code, "code")
                putString("error_msg", error.message)
                putString("login_type", if (autoLogin) "auto" else "click")
            }.send()
        } else {
            EventBuilder("login").apply {
                putString("action", "login_fail")
                putString("type", "GO")
                putInt(error.code, "reason")
                putString("message", error.message)
            }.send()
        }
    }
}

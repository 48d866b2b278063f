/*
 * Handles a failed Facebook login. For error code -11104 it parses the message with Gson into
 * BlockAccountInfo and shows BlockMinorAccountDialog on the current activity. For every error it
 * then tracks a login_fail event with the code and message.
 */
package app.login.viewmodel

import analyse.EventBuilder
import androidx.core.os.bundleOf
import app.di.AppState
import app.files.DialogUtils
import app.login2.BlockMinorAccountDialog
import com.google.gson.Gson
import com.zenretix.nearby.app.login.entity.BlockAccountInfo
import com.zenretix.nearby.network.LitNetError

internal object FacebookLoginFailCallback : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        // A blocked account carries its block details as JSON in the message
        if (error.code == -11104) {
            val info = Gson().fromJson(error.message, BlockAccountInfo::class.java)
            DialogUtils.showDialogSafely(
                AppState.getCurrentBaseActivity(),
                BlockMinorAccountDialog().apply {
                    arguments = bundleOf("blockAccountInfo" to info)
                }
            )
        }
        EventBuilder("login").run {
            putString("action", "login_fail")
            putString("type", "FB")
            // Here putInt takes the value first and the key second, the reverse of the putString
            // calls.
            putInt(error.code, "reason")
            putString("message", error.message)
            track()
        }
    }
}

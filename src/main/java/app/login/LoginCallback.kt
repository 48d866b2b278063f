/*
 * Handles the login call's result for TikTokEntryActivity. It dismisses the loading dialog, then
 * records a "login" event typed "TT" marked as success or failure. On success it hands the
 * LoginInfo to UserSession. On failure it shows the error as a toast and, for code -11104, opens a
 * block dialog. The activity finishes in every case except -11104, where the dialog's dismiss
 * callback finishes it instead.
 */
package app.login

import analyse.EventBuilder
import androidx.core.os.bundleOf
import app.camera.showToast
import app.dialog.LoadingDialog
import app.files.DialogUtils
import app.login2.BlockMinorAccountDialog
import app.login2.UserSession
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.gson.Gson
import com.zenretix.app.tiktokapi.TikTokEntryActivity
import com.zenretix.nearby.app.login.entity.BlockAccountInfo
import com.zenretix.nearby.app.login.entity.LoginInfo
import com.zenretix.nearby.network.IResult

/**
 * TikTok 登录回调
 */
class LoginCallback(
    @JvmField val dialog: LoadingDialog,
    @JvmField val activity: TikTokEntryActivity
) : Callback<IResult<LoginInfo>> {
    /**
     * A transport failure records the throwable's message as the reason and toasts it only when
     * non-null, then always finishes the activity.
     */
    override fun onFailure(
        call: Call<IResult<LoginInfo>>,
        t: Throwable
    ) {
        val event = EventBuilder("login")
        event.putString("action", "login_fail")
        event.putString("type", "TT")
        event.putString("reason", t.localizedMessage)
        event.track()
        dialog.dismiss()
        t.localizedMessage?.let {
            showToast(it)
        }
        activity.finish()
    }

    override fun onResponse(
        call: Call<IResult<LoginInfo>>,
        response: Response<IResult<LoginInfo>>
    ) {
        dialog.dismiss()
        val rawResponse = response.raw()
        val body = response.body()
        // All four conditions must hold. For example, HTTP 200 with code 0 but null data falls to
        // the else branch with errorCode 0.
        if (rawResponse.isSuccessful && body != null && body.code == 0 && body.data != null) {
            UserSession.onLoginSuccess(activity, body.data!!, "TT")

            val event = EventBuilder("login")
            event.putString("action", "login_success")
            event.putString("type", "TT")
            event.track()
        } else {
            // The server's code and message when it answered, else the HTTP status.
            val errorCode = body?.code ?: rawResponse.code
            val errorMsg = body?.msg ?: rawResponse.message
            // For -11104 the message text is parsed as JSON into a BlockAccountInfo and passed to
            // the dialog through its arguments.
            if (errorCode == -11104) {
                val blockAccountInfo =
                    Gson().fromJson(errorMsg, BlockAccountInfo::class.java)
                BlockMinorAccountDialog().apply {
                    arguments = bundleOf("blockAccountInfo" to blockAccountInfo)
                    onDismissCallback = FinishActivityAction(this@LoginCallback.activity)
                    DialogUtils.showDialogSafely(this@LoginCallback.activity, this)
                }
            }
            if (errorMsg != null) {
                showToast(errorMsg)
            }
            val event = EventBuilder("login")
            event.putString("action", "login_fail")
            event.putString("type", "TT")
            event.putString("reason", errorMsg)
            event.track()
        }
        // The activity is kept open for -11104 so the block dialog can show; FinishActivityAction
        // closes it when the dialog is dismissed.
        if (body?.code != -11104) {
            activity.finish()
        }
    }

    /**
     * A dismiss callback that finishes the activity it was built with.
     */
    class FinishActivityAction(activity: TikTokEntryActivity) : () -> Unit {

        private val activity: TikTokEntryActivity = activity

        override fun invoke(): Unit {
            activity.finish()
        }
    }
}

package app.login.viewmodel

import android.os.CancellationSignal
import app.files.AppLog

/**
 * Logs the end of a Google credential request that was cancelled (a login succeeded meanwhile).
 */
internal class CancellationListener : CancellationSignal.OnCancelListener {
    override fun onCancel() {
        AppLog.logAt("LoginViewModel", arrayOf("credential request cancelled"), 2)
    }
}

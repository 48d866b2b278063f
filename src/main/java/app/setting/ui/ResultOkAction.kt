/*
 * Calls LoganHelper.uploadLogs with a null argument, then shows an "ok" toast; one companion
 * instance is shared.
 */
package app.setting.ui

import app.bootstrap.LoganHelper
import app.camera.showToast

internal class ResultOkAction : () -> Unit {
    override fun invoke() {
        LoganHelper.uploadLogs(null)
        showToast("ok")
    }

    companion object {
        val instance = ResultOkAction()
    }
}

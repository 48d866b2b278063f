/*
 * Shared handler for network errors: only code -11104 is acted on, by parsing the error message as
 * JSON into a BlockAccountInfo and showing a BlockMinorAccountDialog on the current base activity.
 */
package app.login.viewmodel

import androidx.core.os.bundleOf
import com.google.gson.Gson
import app.di.AppState
import app.files.DialogUtils
import com.zenretix.nearby.app.login.entity.BlockAccountInfo
import app.login2.BlockMinorAccountDialog
import com.zenretix.nearby.network.LitNetError

object BlockAccountErrorCallback : Function1<LitNetError, Unit> {

    override fun invoke(error: LitNetError) {
        if (error.code == -11104) {
            // Gson throws if the message is not valid JSON, so in that case no dialog is created.
            val accountInfo = Gson().fromJson<BlockAccountInfo>(
                error.message,
                BlockAccountInfo::class.java
            )
            DialogUtils.showDialogSafely(
                AppState.getCurrentBaseActivity(),
                BlockMinorAccountDialog().apply {
                    // The parsed info reaches the dialog through its fragment arguments under this
                    // key.
                    arguments = bundleOf("blockAccountInfo" to accountInfo)
                }
            )
        }
    }
}

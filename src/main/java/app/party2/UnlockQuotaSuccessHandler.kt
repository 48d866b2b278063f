/*
 * Runs after a quota unlock succeeds. It hides the loading indicator, sets the view model's
 * unlockResult to UnlockQuotaResult(true) and logs the session's room id under the AdminsViewModel
 * tag.
 */
package app.party2

import android.content.Context
import app.camera.dismissLoading
import app.files.AppLog
import app.party3.ChatManager
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel
import com.zenretix.nearby.party.dialogs.viewmodels.UnlockQuotaResult

public class UnlockQuotaSuccessHandler(
    private val context: Context,
    private val viewModel: AdminsViewModel,
    private val session: ChatManager
) : () -> Unit {

    override fun invoke() {
        dismissLoading(context)
        // Each success assigns a new result object rather than changing the existing one.
        viewModel.unlockResult.value = UnlockQuotaResult(true)
        AppLog.logMessage("AdminsViewModel", "unlockQuota success, roomId: ${session.room.id}")
    }

}

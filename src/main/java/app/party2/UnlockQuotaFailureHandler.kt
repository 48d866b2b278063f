/*
 * Handles a failed unlockQuota call. It hides loading, publishes an UnlockQuotaResult carrying the
 * error code and message on the view model, and then logs the room id, message and code.
 */
package app.party2

import android.content.Context
import app.camera.hideLoading
import app.party3.ChatManager
import app.files.AppLog
import com.zenretix.nearby.network.LitNetError
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel
import com.zenretix.nearby.party.dialogs.viewmodels.UnlockQuotaResult

class UnlockQuotaFailureHandler(private val context: Context, private val viewModel: AdminsViewModel, private val session: ChatManager) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        context.hideLoading()
        viewModel.unlockResult.value = UnlockQuotaResult(false, error.code, error.message)
        // These locals only build the log line. A null message is appended as the text "null".
        val roomId = session.room.id
        val message = error.message
        val code = error.code
        AppLog.logMessage("AdminsViewModel", StringBuilder("unlockQuota fail, roomId: ").append(roomId).append(", message: ").append(message).append(", code:").append(code).toString())
    }
}

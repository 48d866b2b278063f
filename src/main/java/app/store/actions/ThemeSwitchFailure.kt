/*
 * Handles a failed room theme change. The toast is skipped when the message is null, but the log
 * line is still written and then reads "null".
 */
package app.store.actions

import app.camera.showToast
import com.zenretix.nearby.network.LitNetError
import app.files.AppLog

/** Room theme switch failure: toast + log. */
class ThemeSwitchFailure(private val roomId: String) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        val e = error
        e.message?.showToast()
        AppLog.logMessage("BagViewModel", "updatePartyTheme fail, roomId: " + roomId + ", " + "message: " + e.message)
    }
}

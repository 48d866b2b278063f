/*
 * When a theme update fails, toasts the error message if there is one. It also logs the room id
 * and message, whether or not the message is null.
 */
package app.party2

import com.zenretix.nearby.network.LitNetError
import app.camera.showToast
import app.files.AppLog

public class UpdatePartyThemeFailureHandler(private val roomId: String) : (LitNetError) -> Unit {

    override fun invoke(error: LitNetError) {
        error.message?.let { showToast(it) }
        AppLog.logMessage(
            "AdminsViewModel",
            "updatePartyTheme fail, roomId: $roomId, message: ${error.message}"
        )
    }

}

/*
 * When a room mode change fails, toasts the error message if there is one. It then logs the room
 * id and message under the AdminsViewModel tag, even when the message is null.
 */
package app.party2

import com.zenretix.nearby.network.LitNetError
import app.camera.showToast
import app.files.AppLog
import app.party3.ChatManager

public class SetRoomModeFailureHandler(private val session: ChatManager) : (LitNetError) -> Unit {

    override fun invoke(error: LitNetError) {
        error.message?.let { showToast(it) }
        AppLog.logMessage(
            "AdminsViewModel",
            "setRoomMode fail, roomId: ${session.room.id}, message: ${error.message}"
        )
    }

}

/*
 * Error callback for unsetting a password: passes the error to onError first, then logs it under
 * the AdminsViewModel tag with the room id and message.
 */
package app.party2

import app.files.AppLog

import app.party3.ChatManager

import com.zenretix.nearby.network.LitNetError

class UnsetPasswordErrorHandler(
    private val viewModel: SetAdminCallback,
    private val room: ChatManager,
) : (LitNetError) -> Unit {
    override fun invoke(e: LitNetError) {
        viewModel.onError(e)
        AppLog.logMessage(
            "AdminsViewModel",
            "unsetPassword fail, roomId: ${room.room.id}, message: ${e.message}"
        )
    }
}

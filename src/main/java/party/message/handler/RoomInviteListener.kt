/*
 * Dialog listener holding the chat session, used by AdminMessageHandler for the admin invite
 * dialog.
 */
package party.message.handler

import app.dialog.CommonDialog
import app.party3.ChatManager

class RoomInviteListener(val session: ChatManager) : CommonDialog.DialogListener {
    override fun onConfirm() {
        session.isCurrentUserAdmin()
    }

    override fun onCancel() {}
}

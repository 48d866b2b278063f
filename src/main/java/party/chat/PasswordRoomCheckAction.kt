/*
 * Decides, once room data arrives, whether entry must pass through an AdminsDialog or go straight
 * to interceptor.realEnterRoom. It is used as a (PartyRoom) -> Unit callback and keeps the source
 * and router Request to forward them.
 */
package party.chat

import app.di.AppState
import app.files.DialogUtils
import app.login2.UserSession
import app.party.ui.AdminsDialog
import com.zenretix.nearby.party.entity.PartyRoom
import com.didi.drouter.router.Request

class PasswordRoomCheckAction(
    private val interceptor: PartyChatInterceptor,
    private val source: String,
    private val req: Request
) : (PartyRoom) -> Unit {
    override fun invoke(room: PartyRoom) {
        // Password rooms show the dialog unless the user is the host, an admin, or comes from a call
        if (room.is_password_room) {
            if (!room.host_info.isMe) {
                // Admin membership is matched against both the last login hint and the current
                // user id string.
                if (!room.admins.contains(UserSession.lastLoginHint)
                    && !room.admins.contains(UserSession.userInfo.user_id.toString())
                    && source != "virtual_call"
                    && source != "real_call"
                ) {
                    // The dialog is shown on the main activity through
                    // DialogUtils.showDialogSafely.
                    AdminsDialog().apply {
                        this.room = room
                        this.request = req
                        this.userId = source

                        // On confirm the dialog passes itself as the last argument; the direct
                        // paths below pass null there.
                        this.onConfirm = { r, s, request ->
                            interceptor.realEnterRoom(r, s, request, this)
                        }
                    }.let { DialogUtils.showDialogSafely(AppState.getMainActivity(), it) }
                } else interceptor.realEnterRoom(room, source, req, null)
            } else interceptor.realEnterRoom(room, source, req, null)
        } else interceptor.realEnterRoom(room, source, req, null)
    }

}

/*
 * Finishes a mic-seat request once the permission result arrives: only a result of 0 makes the
 * chat manager take seatIndex, using the avatar view's context.
 */
package app.party

import com.zenretix.nearby.party.view.PartyAvatarView
import app.files.PermissionRequester
import app.party3.ChatManager

class MicPermissionCallback(
    private val session: ChatManager,
    private val view: PartyAvatarView,
    private val seatIndex: Int,
) : PermissionRequester.PermissionResultCallback {

    override fun onResult(result: Int) {
        if (result == 0) {
            session.takeMic(
                view.context,
                seatIndex
            )
        }
    }
}

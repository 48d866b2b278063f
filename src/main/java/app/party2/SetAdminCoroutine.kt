/*
 * Sends the add-admin request for the session's current room. The request body has a single key,
 * user_id, holding the user's virtual_id as a Long. Example: virtual_id 12345 gives {"user_id":
 * 12345}. The IResult is returned unchanged.
 */
package app.party2

import com.zenretix.nearby.network.IResult

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel
import app.party3.ChatManager

internal class SetAdminCoroutine(
    private val viewModel: AdminsViewModel,
    private val session: ChatManager,
    private val userInfo: UserInfo
) {
    suspend operator fun invoke(): IResult<Any?> {
        return viewModel.service.addRoomAdmin(
            session.room.id,
            mapOf("user_id" to userInfo.virtual_id.toLong())
        )
    }
}

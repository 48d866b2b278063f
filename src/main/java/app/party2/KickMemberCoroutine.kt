/*
 * Asks the server to update the shown member in the current room with action 1. It throws if the
 * session or the user info state is null.
 */
package app.party2

import com.zenretix.nearby.network.IResult

import com.zenretix.nearby.party.dialogs.viewmodels.MemberInfoViewModel

class KickMemberCoroutine(private val viewModel: MemberInfoViewModel) : suspend () -> IResult<Any?> {
    override suspend fun invoke(): IResult<Any?> {
        return viewModel.service.updateRoomMember(viewModel.session!!.room.id, viewModel.userInfoState.value!!.virtual_id, mapOf("action" to 1))
    }
}

package app.party.home

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.list.viewmodels.PartyHomeModel

/** Whether the user has rooms of their own to go back to: an own room or a followed one. */
class LocateFlagCoroutine(val model: PartyHomeModel) : suspend () -> IResult<Boolean> {
    override suspend fun invoke(): IResult<Boolean> {
        val result = model.service.getFollowedRooms(1, 1)
        val rooms = result.data
        return IResult(result.code, result.msg, rooms != null && (rooms.own_room != null || rooms.room_infos.isNotEmpty()))
    }
}

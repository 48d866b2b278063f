/*
 * Callback that publishes a fetched PartyRoom to the model's roomLive so its observers receive it.
 */
package profile.edit

import com.zenretix.nearby.party.entity.PartyRoom
import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel

class PostRoomLambda(private val model: PartyUserDetailModel) : (PartyRoom) -> Unit {
    override fun invoke(room: PartyRoom) {
        model.roomLive.value = room
    }
}

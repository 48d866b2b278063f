/*
 * A do-nothing room callback, used as the default card callback.
 */
package app.hilt.party

import com.zenretix.nearby.party.list.PartyChatFollowRoom

import kotlin.Unit

object EmptyRoomClick : Function1<PartyChatFollowRoom, Unit> {

    override fun invoke(room: PartyChatFollowRoom) {
    }
}

/*
 * Copies the admins from a delivered room onto the session's current room, which must be non-null
 * or invoke throws.
 */
package app.party3

import com.zenretix.nearby.party.entity.PartyRoom
import kotlin.jvm.internal.Lambda

class AdminsUpdateCallback(private val session: ChatManager) : Lambda<Unit>(1), (PartyRoom) -> Unit {
    override fun invoke(room: PartyRoom) {
        session.room!!.admins = room.admins
    }
}

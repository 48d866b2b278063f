/*
 * Returns the store of the PartyRoomManager singleton, read again on each call.
 */
package app.party

import app.party3.PartyRoomManager

object CurrentSessionProvider : () -> Any? {
    override fun invoke(): Any? {
        return PartyRoomManager.getInstance().store
    }
}

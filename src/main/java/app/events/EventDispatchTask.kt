/*
 * Runnable that hands itself to each listener of the current room, if any.
 */
package app.events

import app.party3.PartyRoomManager

abstract class EventDispatchTask : Runnable {
    override fun run() {
        val room= PartyRoomManager.getInstance().room?:return
        for (li in room.listeners) {
            li.onEvent(this)
        }
    }
}

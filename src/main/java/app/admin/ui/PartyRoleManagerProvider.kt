/*
 * Returns the current PartyRoomManager room as an untyped value on each invocation.
 */
package app.admin.ui

import app.party3.PartyRoomManager

object PartyRoleManagerProvider : () -> Any? {
    override fun invoke() = PartyRoomManager.getInstance().room
}

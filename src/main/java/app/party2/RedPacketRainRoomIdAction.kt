/*
 * When invoked, loads the red packet rain list for the room, and skips the load entirely when the
 * room id is empty.
 */
package app.party2

import com.zenretix.nearby.party.dialogs.viewmodels.RedPacketRainViewModel

class RedPacketRainRoomIdAction(
    private val roomId: String,
    private val viewModel: RedPacketRainViewModel
) : Function0<Unit> {
    override fun invoke() {
        if (roomId.length > 0) {
            viewModel.loadRainList(roomId)
        }
    }
}

package app.party2

import com.zenretix.nearby.party.dialogs.viewmodels.RedPacketRainViewModel
import redpacket.RedPacketRainHelper

class RedPacketRainRoomIdAction(
    private val roomId: String,
    viewModel: RedPacketRainViewModel
) : Function0<Unit> {
    override fun invoke() {
        // An empty room id skips notifying RedPacketRainHelper.
        if (roomId.length > 0) {
            RedPacketRainHelper.notifyRoom(roomId)
        }
    }
}

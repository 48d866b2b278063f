/*
 * Suspending share of a room through model.service, sending is_virtual and share_type as extra
 * fields beside the id and name.
 */
package bp

import com.zenretix.nearby.party.viewmodels.SharePartyRoomModel

class SharePartyRoomRequest(
    private val model: SharePartyRoomModel,
    private val roomId: String,
    private val roomName: String,
    private val isVirtual: Boolean,
    private val shareType: Int,
) {
    suspend fun invoke() = model.service.shareRoom(
        roomId,
        roomName,
        mapOf("is_virtual" to isVirtual, "share_type" to shareType),
    )
}

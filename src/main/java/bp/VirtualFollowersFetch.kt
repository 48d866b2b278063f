/*
 * Suspending fetch of contract followers, passing "online_time".
 */
package bp

import com.zenretix.nearby.party.viewmodels.SharePartyRoomModel

class VirtualFollowersFetch(private val model: SharePartyRoomModel) {
    suspend fun invoke() = model.service.getContractFollowers("online_time")
}

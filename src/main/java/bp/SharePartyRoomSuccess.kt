/*
 * On a successful share, publishes the bean, appends the member id and virtual flag to the
 * class-level cache for that share type, and stamps lastUpdateTime.
 */
package bp

import com.zenretix.nearby.party.entity.SharePartyRoomBean
import com.zenretix.nearby.party.viewmodels.SharePartyRoomModel

class SharePartyRoomSuccess(private val model: SharePartyRoomModel,
                            private val shareType: Int,
                            private val memberId: String,
                            private val isVirtual: Boolean)
    : ((SharePartyRoomBean) -> Unit) {
    override fun invoke(bean: SharePartyRoomBean) {
        model.roomLiveData.value = bean
        // A share type with no entry starts a new list.
        val list = SharePartyRoomModel.roomMembersCache[shareType] ?: mutableListOf()
        list.add(Pair(memberId, isVirtual))
        SharePartyRoomModel.roomMembersCache[shareType] = list
        model.lastUpdateTime.value = System.currentTimeMillis()
    }
}

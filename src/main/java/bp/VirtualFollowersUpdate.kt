/*
 * Callback that posts fetched followers to listState as one complete page, with loading done and
 * no further pages; a null listState stays null.
 */
package bp

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.viewmodels.SharePartyRoomModel

class VirtualFollowersUpdate(private val model: SharePartyRoomModel) : ((List<UserInfo>) -> Unit) {
    override fun invoke(list: List<UserInfo>) {
        model.listState.value = model.listState.value?.copy()?.apply {
            this.loadingState = 0
            this.items = list
            this.nextPage = 0
            this.hasNext = false
        }
    }
}

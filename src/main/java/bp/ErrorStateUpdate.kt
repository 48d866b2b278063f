/*
 * Error callback that marks listState as done loading and stores the error code with its message,
 * or an empty string.
 */
package bp

import com.zenretix.nearby.network.LitNetError
import com.zenretix.nearby.party.viewmodels.SharePartyRoomModel

class ErrorStateUpdate(private val model: SharePartyRoomModel) : ((LitNetError) -> Unit) {
    override fun invoke(e: LitNetError) {
        model.listState.value = model.listState.value?.copy()?.apply {
            this.loadingState = 0
            this.error = Pair(e.code, e.message?:"")
        }
    }
}

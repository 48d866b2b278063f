/*
 * On a failed ad-config request, clears the loading flag so loading does not stay true.
 */
package app.party.home

import com.zenretix.nearby.network.LitNetError
import com.zenretix.nearby.party.list.viewmodels.PartyMessageModel

class RewardConfErrorHandler(val model: PartyMessageModel) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        model.loadingLiveData.value = false
    }
}

/*
 * Records a network failure in rewardClaimState by ending loading and storing the error code with
 * its message, or an empty string when the message is null.
 */
package app.party.home

import com.zenretix.nearby.network.LitNetError
import com.zenretix.nearby.party.list.viewmodels.PartyMessageModel
import kotlinx.coroutines.flow.update

class ErrorStateUpdater(
    val model: PartyMessageModel
) : (LitNetError) -> Unit {
    override fun invoke(e: LitNetError) {
        model.rewardClaimState.update { currentState ->
            currentState.copy(
                loadingState = 0,
                error = Pair(e.code, e.message ?: ""),
            )
        }

    }
}
